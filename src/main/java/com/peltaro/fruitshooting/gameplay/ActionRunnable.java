/*
 * Runnable that calls expire() on the TimedSprite it was built with; GameEndCallback queues one on
 * the engine's update thread.
 */
package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.entity.TimedSprite;

class ActionRunnable implements Runnable {

    final GameEndCallback owner;
    private final TimedSprite action;

    ActionRunnable(GameEndCallback gameEndCallback, TimedSprite action) {
        owner = gameEndCallback;
        this.action = action;
    }

    @Override
    public void run() {
        action.expire();
    }
}
