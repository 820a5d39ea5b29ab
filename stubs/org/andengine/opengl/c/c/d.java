// Stand-in for the AndEngine engine's texture region: the pixel size read from the image file; not a renderer.
package org.andengine.opengl.c.c;

/** A plain region is one tile of the whole image; a tiled one is columns x rows tiles. */
public class d implements c {
    private final float width, height;
    private final int tiles;

    public d(float width, float height, int tiles) {
        this.width = width;
        this.height = height;
        this.tiles = tiles;
    }

    public float b() { return width; }

    public float c() { return height; }

    public int d() { return tiles; }
}
