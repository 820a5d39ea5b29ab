// Stand-in for the AndEngine engine's font: made by the font factory from a TTF asset; not a renderer, it draws no glyphs.
package org.andengine.opengl.a;

public class a_2 implements e {
    a_2() {}

    /** Load: nothing to upload without a renderer. */
    public void d() {}
}
