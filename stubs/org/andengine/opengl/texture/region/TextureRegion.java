// Stand-in for the AndEngine engine's texture region: the pixel size read from the image file; not a renderer.
package org.andengine.opengl.texture.region;

/** A plain region is one tile of the whole image; a tiled one is columns x rows tiles. */
public class TextureRegion implements ITiledTextureRegion {
    private final float width, height;
    private final int tiles;

    /**
     * Unlike AndEngine's, lacks texture and position yet counts tiles.
     */
    public TextureRegion(float width, float height, int tiles) {
        this.width = width;
        this.height = height;
        this.tiles = tiles;
    }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    public int getTileCount() { return tiles; }
}
