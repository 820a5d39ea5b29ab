package com.peltaro.fruitshooting.entity;

import org.andengine.b.a_2;

/**
 * Sprite that moves and runs a second modifier at the same time, then resets itself.
 */
public class ComboSprite
        extends org.andengine.c.e.f {

    public ComboSprite(float centerX, float centerY, float sideX, float sideY, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vbo, int offset) {
        super(centerX, centerY, sideX, sideY, textureRegion, vbo);
        this.a(offset);
    }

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
        // Both parallel children last 1.2, so they end together; X stays at p() and q() moves by
        // distance.
        ComboModifier mod = new ComboModifier(this, new org.andengine.c.a.g[]{new org.andengine.c.a.j(1.2F, this.p(), this.p(), this.q(), this.q() + distance), new org.andengine.c.a.l(1.2F, 0.5F, 2.5F)}, timerCallback);
        this.a(mod);
    }
}
