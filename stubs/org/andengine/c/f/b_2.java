// Stand-in for the AndEngine engine's text: a label whose size is estimated from its length (the game's fonts are 30 px); not a renderer.
package org.andengine.c.f;

import org.andengine.c.Entity;

public class b_2 extends Entity {
    /** The text shown. */
    private CharSequence text;

    public b_2(float x, float y, org.andengine.opengl.a.e font, CharSequence text, org.andengine.opengl.d.e vbom) {
        super(x, y, 0, 0);
        a(text);
    }

    /** maxChars is not a limit here: longer text is taken too. */
    public b_2(float x, float y, org.andengine.opengl.a.e font, CharSequence text, int maxChars, c options, org.andengine.opengl.d.e vbom) {
        this(x, y, font, text, vbom);
    }

    /** Set text; width 18 px a character, height 30 px. */
    public void a(CharSequence text) {
        this.text = text;
        setSize(18f * text.length(), 30f);
    }

    /** Scaled width. */
    public float H() { return F() * getScale(); }

    /** Scaled height. */
    public float I() { return G() * getScale(); }
}
