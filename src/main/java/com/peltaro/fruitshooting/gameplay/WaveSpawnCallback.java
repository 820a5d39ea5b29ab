/*
 * Second timer of the transition: after RetryTimerCallback loads sounds and textures, this posts
 * the interstitial request to the UI thread and sets the next scene. Non-endless stages 0 to 2 get
 * a stomped scene, stages 3 to 5 a classic scene, and the endless case a tournament scene for the
 * stored level and extra. The loading screen is then unloaded and sceneReady is set.
 */
package com.peltaro.fruitshooting.gameplay;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class WaveSpawnCallback implements ITimerCallback {
   final RetryTimerCallback retryCallback;

   WaveSpawnCallback(RetryTimerCallback retryCallback) {
      this.retryCallback = retryCallback;
   }

   @Override
   public void onTimePassed(TimerHandler pTimerHandler) {
      this.retryCallback.scene.config.activity.runOnUiThread(new ShowFullAdRunnable(this));
      if(!this.retryCallback.scene.endless) {
         // Stage 0 passes 0 and stage 1 passes 1; any other stage below 3, a negative one
         // included, passes 2.
         if(this.retryCallback.scene.stage < 3) {
            if(this.retryCallback.scene.stage == 0) {
               this.retryCallback.scene.config.engine.setScene(this.retryCallback.scene.sceneFactory.createStompedScene(this.retryCallback.scene.config.activity, 0, 0, 0));
            } else if(this.retryCallback.scene.stage == 1) {
               this.retryCallback.scene.config.engine.setScene(this.retryCallback.scene.sceneFactory.createStompedScene(this.retryCallback.scene.config.activity, 1, 0, 0));
            } else {
               this.retryCallback.scene.config.engine.setScene(this.retryCallback.scene.sceneFactory.createStompedScene(this.retryCallback.scene.config.activity, 2, 0, 0));
            }
         } else if(this.retryCallback.scene.stage >= 3 && this.retryCallback.scene.stage < 6) {
            this.retryCallback.scene.config.engine.setScene(this.retryCallback.scene.sceneFactory.createClassicScene(this.retryCallback.scene.config.activity, this.retryCallback.scene.stage));
         }
      } else {
         // Chapter mode rebuilds the same stage (level) and chapter (extra).
         this.retryCallback.scene.config.engine.setScene(this.retryCallback.scene.sceneFactory.createTournamentScene(this.retryCallback.scene.config.activity, Boolean.valueOf(true), this.retryCallback.scene.level, this.retryCallback.scene.extra, 0, 0, 0));
      }

      // unloadLoadingScreen and the sceneReady flag run on every branch, even when no scene was
      // built.
      this.retryCallback.scene.config.unloadLoadingScreen();
      this.retryCallback.scene.config.sceneReady = true;
   }
}
