/*
 * Shows a text that slides 50 toward smaller Y over 1.2 and then removes itself:
 * FloatingTextModifier queues FloatingTextEndRunnable with the engine, which calls recycle on the
 * update thread.
 */
package com.peltaro.fruitshooting.entity;

import org.andengine.engine.Engine;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class FloatingText
        extends Text {

    /**
     * Read when animateRise builds its modifier, so a change only affects later calls.
     */
    float riseDistance = 50.0F;

    public FloatingText(float pX, float pY, IFont pFont, CharSequence pText, int pCharactersMaximum, TextOptions pAlignment, VertexBufferObjectManager pVertexBufferObject) {
        super(pX, pY, pFont, pText, pCharactersMaximum, pAlignment, pVertexBufferObject);
    }

    final void recycle() {
        this.clearEntityModifiers();
        this.clearUpdateHandlers();
        this.setIgnoreUpdate(true);
        this.detachSelf();
        // dispose() runs without the isDisposed() check the sprite reset methods use.
        this.dispose();
    }

    public void animateRise(Engine engine) {
        // X stays at getX() and getY() drops by 50 over 1.2.
        FloatingTextModifier mod = new FloatingTextModifier(this, 1.2F, this.getX(), this.getX(), this.getY(), this.getY() - this.riseDistance, engine);
        this.registerEntityModifier(mod);
    }
}
