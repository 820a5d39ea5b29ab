// Stand-in for the AndEngine engine's animated sprite: cycles the tiles of a tile sheet with frame times; not a renderer.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
    private long[] frameMs;
    private int firstTile;
    private boolean loop;
    private float animationMs;

    public AnimatedSprite(float x, float y, float width, float height, ITiledTextureRegion region, VertexBufferObjectManager vbom) {
        super(x, y, width, height, region, vbom);
    }

    /** Animate all tiles, each shown frameMs, looping. */
    public void animate(long frameMs) {
        long[] durations = new long[region.getTileCount()];
        Arrays.fill(durations, frameMs);
        animate(durations, 0, durations.length - 1, true);
    }

    /** Animate tiles firstTile..lastTile with these frame times. */
    public void animate(long[] frameMs, int firstTile, int lastTile, boolean loop) {
        // A durations array of the wrong length is cut short or padded with zeros here, while
        // AndEngine throws IllegalArgumentException when it doesn't match the tile count.
        this.frameMs = Arrays.copyOf(frameMs, lastTile - firstTile + 1);
        this.firstTile = firstTile;
        this.loop = loop;
        animationMs = 0;
        setCurrentTileIndex(firstTile);
    }

    @Override
    protected void onManagedUpdate(float secondsElapsed) {
        super.onManagedUpdate(secondsElapsed);
        if (frameMs == null) return;
        animationMs += secondsElapsed * 1000;
        long total = 0;
        for (long ms : frameMs) total += ms;
        if (!loop && animationMs >= total) {
            setCurrentTileIndex(firstTile + frameMs.length - 1);
            frameMs = null;
            return;
        }
        float t = total > 0 ? animationMs % total : 0;
        int frame = 0;
        while (frame < frameMs.length - 1 && t >= frameMs[frame]) t -= frameMs[frame++];
        setCurrentTileIndex(firstTile + frame);
    }
}
