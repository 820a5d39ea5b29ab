// Stand-in for the AndEngine engine's touch event: action and point in camera coordinates; not a renderer.
package org.andengine.input.a;

import android.view.MotionEvent;

public class a_2 {
    private final int action;
    private final float x, y;

    /** action: a MotionEvent action (ACTION_DOWN, ACTION_MOVE, ACTION_UP). */
    public a_2(int action, float x, float y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }

    public float b() { return x; }

    public float c() { return y; }

    /** Is down. */
    public boolean f() { return action == MotionEvent.ACTION_DOWN; }

    /** Is up. */
    public boolean g() { return action == MotionEvent.ACTION_UP; }

    /** Is move. */
    public boolean h() { return action == MotionEvent.ACTION_MOVE; }
}
