// Stand-in for the AndEngine engine's timer handler: counts its owner's frame time, fires once or every interval; not a renderer.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
    private final float seconds;
    private final boolean autoReset;
    private final ITimerCallback callback;
    private float elapsed;
    private boolean fired;

    public TimerHandler(float seconds, ITimerCallback callback) {
        this(seconds, false, callback);
    }

    public TimerHandler(float seconds, boolean autoReset, ITimerCallback callback) {
        this.seconds = seconds;
        this.autoReset = autoReset;
        this.callback = callback;
    }

    public void onUpdate(float secondsElapsed) {
        if (fired) return;
        elapsed += secondsElapsed;
        // With autoReset this stub fires at most once per frame and keeps the rest, while
        // AndEngine loops and fires once per whole interval elapsed.
        if (elapsed >= seconds) {
            if (autoReset) elapsed -= seconds;
            else fired = true;
            callback.onTimePassed(this);
        }
    }
}
