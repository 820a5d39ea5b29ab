// Stand-in for the AndEngine engine's physics handler: moves its entity by velocity x seconds each frame; not a renderer.
package org.andengine.b.b.a;

import org.andengine.b.b.IUpdateHandler;
import org.andengine.c.Entity;

public class a implements IUpdateHandler {
    private final Entity entity;
    private float velocityX, velocityY;

    public a(Entity entity) {
        this.entity = entity;
    }

    /** Set velocity, px per second. */
    public void a(float velocityX, float velocityY) {
        this.velocityX = velocityX;
        this.velocityY = velocityY;
    }

    /** Set x velocity. */
    public void b(float velocityX) {
        this.velocityX = velocityX;
    }

    public void onUpdate(float secondsElapsed) {
        entity.b(entity.p() + velocityX * secondsElapsed, entity.q() + velocityY * secondsElapsed);
    }
}
