// Stand-in for the AndEngine engine's tiled texture region interface: an image cut into equal tiles; not a renderer.
package org.andengine.opengl.texture.region;

/** getWidth() and getHeight() are the size of one tile. */
public interface ITiledTextureRegion extends ITextureRegion {
    /** Number of tiles. */
    int getTileCount();
}
