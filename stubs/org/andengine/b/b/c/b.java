// Stand-in for the AndEngine engine's timer handler: counts its owner's frame time, fires once or every interval; not a renderer.
package org.andengine.b.b.c;

import org.andengine.b.b.IUpdateHandler;

public class b implements IUpdateHandler {
    private final float seconds;
    private final boolean autoReset;
    private final a callback;
    private float elapsed;
    private boolean fired;

    public b(float seconds, a callback) {
        this(seconds, false, callback);
    }

    public b(float seconds, boolean autoReset, a callback) {
        this.seconds = seconds;
        this.autoReset = autoReset;
        this.callback = callback;
    }

    public void onUpdate(float secondsElapsed) {
        if (fired) return;
        elapsed += secondsElapsed;
        if (elapsed >= seconds) {
            if (autoReset) elapsed -= seconds;
            else fired = true;
            callback.a(this);
        }
    }
}
