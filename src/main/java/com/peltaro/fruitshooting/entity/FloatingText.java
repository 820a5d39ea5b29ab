package com.peltaro.fruitshooting.entity;

import org.andengine.b.a_2;
import org.andengine.c.f.b_2;

/**
 * Text that rises by riseDistance and then recycles itself.
 */
public class FloatingText
        extends b_2 {

    float riseDistance = 50.0F;

    public FloatingText(float pX, float pY, org.andengine.opengl.a.e pFont, CharSequence pText, int pCharactersMaximum, org.andengine.c.f.c pAlignment, org.andengine.opengl.d.e pVertexBufferObject) {
        super(pX, pY, pFont, pText, pCharactersMaximum, pAlignment, pVertexBufferObject);
    }

    final void recycle() {
        this.w();
        this.v();
        this.d(true);
        this.c();
        // E() runs without the l() check the sprite reset methods use.
        this.E();
    }

    public void animateRise(a_2 timerCallback) {
        // X stays at p() and q() drops by 50 over 1.2.
        FloatingTextModifier mod = new FloatingTextModifier(this, 1.2F, this.p(), this.p(), this.q(), this.q() - this.riseDistance, timerCallback);
        this.a(mod);
    }
}
