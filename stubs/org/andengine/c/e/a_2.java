// Stand-in for the AndEngine engine's animated sprite: cycles the tiles of a tile sheet with frame times; not a renderer.
package org.andengine.c.e;

import java.util.Arrays;

public class a_2 extends f {
    private long[] frameMs;
    private int firstTile;
    private boolean loop;
    private float animationMs;

    public a_2(float x, float y, float width, float height, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
        super(x, y, width, height, region, vbom);
    }

    /** Animate all tiles, each shown frameMs, looping. */
    public void a(long frameMs) {
        long[] durations = new long[region.d()];
        Arrays.fill(durations, frameMs);
        a(durations, 0, durations.length - 1, true);
    }

    /** Animate tiles firstTile..lastTile with these frame times. */
    public void a(long[] frameMs, int firstTile, int lastTile, boolean loop) {
        this.frameMs = Arrays.copyOf(frameMs, lastTile - firstTile + 1);
        this.firstTile = firstTile;
        this.loop = loop;
        animationMs = 0;
        a(firstTile);
    }

    @Override
    protected void a(float secondsElapsed) {
        super.a(secondsElapsed);
        if (frameMs == null) return;
        animationMs += secondsElapsed * 1000;
        long total = 0;
        for (long ms : frameMs) total += ms;
        if (!loop && animationMs >= total) {
            a(firstTile + frameMs.length - 1);
            frameMs = null;
            return;
        }
        float t = total > 0 ? animationMs % total : 0;
        int frame = 0;
        while (frame < frameMs.length - 1 && t >= frameMs[frame]) t -= frameMs[frame++];
        a(firstTile + frame);
    }
}
