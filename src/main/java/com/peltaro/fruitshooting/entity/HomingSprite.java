/*
 * Moves a sprite in a straight line toward a target at a speed of 1200 times speedScale, using a
 * PhysicsHandler registered at construction. setTarget turns the gap between the start centre and
 * the target into a velocity; applyVelocity and reverseVelocity later change only its X part, and
 * finish unregisters the handlers, detaches and disposes the sprite. type and finished are plain
 * state for other code.
 */
package com.peltaro.fruitshooting.entity;

import com.peltaro.fruitshooting.manager.GameAssets;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class HomingSprite extends Sprite {

    int type;
    float targetX;
    float targetY;
    float velocityX;
    float velocityY;
    float centerX;
    float centerY;
    boolean finished;
    float speed;
    boolean alive;
    boolean collided;
    float speedScale;
    PhysicsHandler movement;
    GameAssets config;
    VertexBufferObjectManager vertexBufferObjectManager;

    public HomingSprite(float x, float y, float width, float height, ITextureRegion textureRegion, VertexBufferObjectManager vbo, float targetX, float targetY) {
        super(x, y, width, height, textureRegion, vbo);
        // The constructor's targetX and targetY end up stored, not these zeros, because setTarget
        // below overwrites both fields.
        this.targetX = 0.0F;
        this.targetY = 0.0F;
        this.finished = false;
        this.speed = 150.0F;
        this.alive = true;
        this.collided = false;
        this.speedScale = 1.0F;
        this.movement = new PhysicsHandler(this);
        this.config = GameAssets.getInstance();
        // A fixed 32 is added whatever width and height are, and directions are measured from this
        // point.
        this.centerX = x + 32.0F;
        this.centerY = y + 32.0F;
        this.vertexBufferObjectManager = vbo;
        // Runs before any setSpeedScale call is possible, so the first velocity always uses a
        // scale of 1; a new scale only counts on a later setTarget.
        this.setTarget(targetX, targetY);
        this.registerUpdateHandler(this.movement);
    }

    public void addGlow() {
        AnimatedSprite bombGlow = new AnimatedSprite(0.0F, -18.0F, 108.0F, 80.0F, this.config.bomb, this.config.vertexBufferManager);
        bombGlow.setScale(1.1F);
        bombGlow.animate(200L);
        this.attachChild(bombGlow);
    }

    public void setType(int pType) {
        this.type = pType;
    }

    public void applyVelocity() {
        // applyVelocity and reverseVelocity pass velocityX and its negation to the same setVelocityX() call.
        this.movement.setVelocityX(this.velocityX);
    }

    public void setTarget(float x, float y) {
        this.targetX = x;
        this.targetY = y;
        // centerX and centerY keep their constructor values, so every later target is measured
        // from the start point, not the current position.
        double dx = this.targetX - this.centerX;
        double dy = this.targetY - this.centerY;
        // Normalize the direction to a fixed speed of 1200, scaled by speedScale
        double speed = 1200.0D / Math.sqrt(dx * dx + dy * dy) * (double)this.speedScale;
        this.velocityX = (float)(dx * speed);
        this.velocityY = (float)(dy * speed);
        this.movement.setVelocity(this.velocityX, this.velocityY);
    }

    public void finish() {
        // The movement handler is passed to unregisterUpdateHandler() before finished is set.
        this.unregisterUpdateHandler(this.movement);
        this.clearUpdateHandlers();
        this.finished = true;
        this.detachSelf();
        if(!this.isDisposed()) {
            this.dispose();
        }

    }

    public void setSpeedScale(float r) {
        this.speedScale = r;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public float getVelocityX() {
        return this.velocityX;
    }

    public void reverseVelocity() {
        this.movement.setVelocityX(-this.velocityX);
    }

    public int getType() {
        return this.type;
    }
}
