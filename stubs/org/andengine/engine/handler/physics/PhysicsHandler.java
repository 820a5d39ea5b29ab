// Stand-in for the AndEngine engine's physics handler: moves its entity by velocity x seconds each frame; not a renderer.
package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;

public class PhysicsHandler implements IUpdateHandler {
    private final Entity entity;
    private float velocityX, velocityY;

    public PhysicsHandler(Entity entity) {
        this.entity = entity;
    }

    /** Set velocity, px per second. */
    public void setVelocity(float velocityX, float velocityY) {
        this.velocityX = velocityX;
        this.velocityY = velocityY;
    }

    /** Set x velocity. */
    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public void onUpdate(float secondsElapsed) {
        entity.setPosition(entity.getX() + velocityX * secondsElapsed, entity.getY() + velocityY * secondsElapsed);
    }
}
