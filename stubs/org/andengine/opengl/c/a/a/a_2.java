// Stand-in for the AndEngine engine's texture atlas: a fixed-size texture the regions are loaded into; not a renderer, it keeps no pixels.
package org.andengine.opengl.c.a.a;

import org.andengine.opengl.c.TextureManager;

public class a_2 {
    public a_2(TextureManager manager, int width, int height) {}

    /** Load: nothing to upload without a renderer. */
    public void f() {}

    /** Unload. */
    public void j() {}
}
