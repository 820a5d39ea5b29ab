package com.peltaro.fruitshooting.entity;

import com.peltaro.fruitshooting.manager.GameAssets;
import org.andengine.c.e.a_2;

/**
 * Sprite that heads for a target at a fixed speed of 1200 times speedScale.
 */
public class HomingSprite extends org.andengine.c.e.e {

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
    org.andengine.b.b.a.a movement;
    GameAssets config;
    org.andengine.opengl.d.e texture;

    public HomingSprite(float centerX, float centerY, float sideX, float sideY, org.andengine.opengl.c.c.b textureRegion, org.andengine.opengl.d.e vbo, float targetX, float targetY) {
        super(centerX, centerY, sideX, sideY, textureRegion, vbo);
        this.targetX = 0.0F;
        this.targetY = 0.0F;
        this.finished = false;
        this.speed = 150.0F;
        this.alive = true;
        this.collided = false;
        this.speedScale = 1.0F;
        this.movement = new org.andengine.b.b.a.a(this);
        this.config = GameAssets.getInstance();
        // A fixed 32 is added whatever sideX and sideY are, and directions are measured from this
        // point.
        this.centerX = centerX + 32.0F;
        this.centerY = centerY + 32.0F;
        this.texture = vbo;
        // This runs with speedScale at 1.0, so a later setSpeedScale only takes effect on the next
        // setTarget call.
        this.setTarget(targetX, targetY);
        this.a(this.movement);
    }

    public void addGlow() {
        a_2 $pulse = new a_2(0.0F, -18.0F, 108.0F, 80.0F, this.config.bomb, this.config.vertexBufferManager);
        $pulse.d(1.1F);
        $pulse.a(200L);
        this.b($pulse);
    }

    public void setType(int pType) {
        this.type = pType;
    }

    public void applyVelocity() {
        // applyVelocity and reverseVelocity pass velocityX and its negation to the same b() call.
        this.movement.b(this.velocityX);
    }

    public void setTarget(float x, float y) {
        this.targetX = x;
        this.targetY = y;
        double dx = this.targetX - this.centerX;
        double dy = this.targetY - this.centerY;
        // Normalize the direction to a fixed speed of 1200, scaled by speedScale
        double speed = 1200.0D / Math.sqrt(dx * dx + dy * dy) * (double)this.speedScale;
        this.velocityX = (float)(dx * speed);
        this.velocityY = (float)(dy * speed);
        this.movement.a(this.velocityX, this.velocityY);
    }

    public void finish() {
        // The movement handler is passed to b() before finished is set.
        this.b(this.movement);
        this.v();
        this.finished = true;
        this.c();
        if(!this.l()) {
            this.E();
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
        this.movement.b(-this.velocityX);
    }

    public int getType() {
        return this.type;
    }
}
