// Stand-in for the AndEngine engine's text: a label whose size is estimated from its length (the game's fonts are 30 px); not a renderer.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {
    /** The text shown. */
    private CharSequence text;

    public Text(float x, float y, IFont font, CharSequence text, VertexBufferObjectManager vbom) {
        // AndEngine fixes maxChars at this first text's length.
        super(x, y, 0, 0);
        setText(text);
    }

    /** maxChars is not a limit here: longer text is taken too. */
    public Text(float x, float y, IFont font, CharSequence text, int maxChars, TextOptions options, VertexBufferObjectManager vbom) {
        // AndEngine throws OutOfCharactersException when the text set exceeds maxChars.
        this(x, y, font, text, vbom);
    }

    /** Set text; width 18 px a character, height 30 px. */
    public void setText(CharSequence text) {
        this.text = text;
        setSize(18f * text.length(), 30f);
    }

    /** Scaled width. */
    public float getWidthScaled() { return getWidth() * getScale(); }

    /** Scaled height. */
    public float getHeightScaled() { return getHeight() * getScale(); }
}
