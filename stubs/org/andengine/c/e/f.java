// Stand-in for the AndEngine engine's tiled sprite: shows one tile of a tile sheet; not a renderer.
package org.andengine.c.e;

public class f extends e {
    final org.andengine.opengl.c.c.c region;
    private int tile;

    public f(float x, float y, float width, float height, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
        super(x, y, width, height, region, vbom);
        this.region = region;
    }

    /** Set current tile. */
    public void a(int tile) { this.tile = tile; }

    /** Current tile. */
    public int i() { return tile; }
}
