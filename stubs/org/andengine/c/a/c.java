// Stand-in for the AndEngine engine's path of control points for the path move modifier; not a renderer.
package org.andengine.c.a;

public class c {
    final float[] x, y;

    /** The tension is not used: the stand-in moves along straight segments. */
    public c(int pointCount, float tension) {
        x = new float[pointCount];
        y = new float[pointCount];
    }

    /** Set control point index. */
    public void a(int index, float x, float y) {
        this.x[index] = x;
        this.y[index] = y;
    }
}
