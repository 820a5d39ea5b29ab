package com.peltaro.fruitshooting.entity;

import java.util.Random;

import org.andengine.b.a_2;

/**
 * Sprite that moves by a set distance and then resets itself.
 */
public class LaunchableSprite
        extends org.andengine.c.e.f {

    public LaunchableSprite(float centerX, float centerY, float sideX, float sideY, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vbo) {
        super(centerX, centerY, sideX, sideY, textureRegion, vbo);
        // Each instance picks 0 or 1 at random.
        this.a(new Random().nextInt(2));
    }

    /**
     * Called from LaunchEndRunnable once the launch modifier ends.
     */
    final void reset() {
        this.w();
        this.v();
        this.d(true);
        this.c();
        if(!this.l()) {
            this.E();
        }

    }

    public void launch(float distance, a_2 timerCallback) {
        // From and to X are both p(), so only q() changes, by distance, over 1.2.
        LaunchModifier mod = new LaunchModifier(this, 1.2F, this.p(), this.p(), this.q(), this.q() + distance, timerCallback);
        this.a(mod);
    }
}
