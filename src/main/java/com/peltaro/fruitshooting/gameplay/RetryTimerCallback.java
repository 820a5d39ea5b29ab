package com.peltaro.fruitshooting.gameplay;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class RetryTimerCallback implements ITimerCallback {
   final TransitionScene scene;

   RetryTimerCallback(TransitionScene scene) {
      this.scene = scene;
   }

   /**
    * Loads the sounds and the game textures, then starts a 1.5-second timer that builds the next
    * scene.
    */
   @Override
   public void onTimePassed(TimerHandler pTimerHandler) {
      this.scene.config.loadSounds(false);
      this.scene.config.loadGameTextures();
      this.scene.registerUpdateHandler(new TimerHandler(1.5F, new WaveSpawnCallback(this)));
   }
}
