// Stand-in for the AndEngine engine's tiled sprite: shows one tile of a tile sheet; not a renderer.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TiledSprite extends Sprite {
    final ITiledTextureRegion region;
    private int tile;

    public TiledSprite(float x, float y, float width, float height, ITiledTextureRegion region, VertexBufferObjectManager vbom) {
        super(x, y, width, height, region, vbom);
        this.region = region;
    }

    /** Set current tile. */
    public void setCurrentTileIndex(int tile) { this.tile = tile; }

    /** Current tile. */
    public int getCurrentTileIndex() { return tile; }
}
