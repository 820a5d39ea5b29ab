// Stand-in for the AndEngine engine's timer callback; not a renderer.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
    /** The timer's time has passed. */
    void onTimePassed(TimerHandler timer);
}
