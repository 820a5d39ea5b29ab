// Stand-in for the AndEngine engine's touch event: action and point in camera coordinates; not a renderer.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
    private final int action;
    private final float x, y;

    /** action: a MotionEvent action (ACTION_DOWN, ACTION_MOVE, ACTION_UP). */
    public TouchEvent(int action, float x, float y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }

    public float getX() { return x; }

    public float getY() { return y; }

    /** Is down. */
    public boolean isActionDown() { return action == MotionEvent.ACTION_DOWN; }

    /** Is up. */
    public boolean isActionUp() { return action == MotionEvent.ACTION_UP; }

    /** Is move. */
    public boolean isActionMove() { return action == MotionEvent.ACTION_MOVE; }
}
