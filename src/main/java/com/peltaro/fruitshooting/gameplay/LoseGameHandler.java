/*
 * Timer callback, scheduled by GridUpdateHandler after the loss animation, that asks the scene to
 * show the result for startLevel with the lose message, the current score and that level's best
 * score.
 */
package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.R;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class LoseGameHandler implements ITimerCallback {

    final GridUpdateHandler owner;

    LoseGameHandler(GridUpdateHandler owner) {

        this.owner = owner;

    }

    @Override
    public void onTimePassed(TimerHandler pTimerHandler) {

        owner.owner.showResult(owner.owner.startLevel, owner.owner.getStringResource(R.string.loseGame), owner.owner.score, owner.owner.getBestScore(owner.owner.startLevel),
                true, false, true, false);

    }

}
