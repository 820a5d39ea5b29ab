// Stand-in for the AndEngine engine's font: made by the font factory from a TTF asset; not a renderer, it draws no glyphs.
package org.andengine.opengl.font;

public class Font implements IFont {
    Font() {}

    /** Load: nothing to upload without a renderer. */
    public void load() {}
}
