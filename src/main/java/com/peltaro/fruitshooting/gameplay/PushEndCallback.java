/*
 * Ends PushItemButton's push; its only effect is clearing isFinished on the button's scene.
 */
package com.peltaro.fruitshooting.gameplay;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class PushEndCallback implements ITimerCallback {
   /**
    * Used only to reach the scene.
    */
   final PushItemButton button;

   PushEndCallback(PushItemButton button) {
      this.button = button;
   }

   /**
    * Clears isFinished when the 3-second push timer fires.
    */
   @Override
   public void onTimePassed(TimerHandler pTimerHandler) {
      this.button.scene.isFinished = false;
   }
}
