// Stand-in for the AndEngine engine's buildable (self-packing) texture atlas; not a renderer, it keeps no pixels.
package org.andengine.opengl.c.a.a;

import org.andengine.opengl.c.TextureManager;

public class c {
    public c(TextureManager manager, int width, int height, org.andengine.opengl.c.f options) {}

    /** Pack the added regions: their sizes are already known, nothing is placed. */
    public void a(org.andengine.opengl.c.a.b.a.a builder) throws org.andengine.opengl.c.a.b.a.f {}

    /** Load. */
    public void f() {}
}
