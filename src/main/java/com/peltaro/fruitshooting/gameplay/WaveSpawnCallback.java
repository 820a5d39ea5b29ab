package com.peltaro.fruitshooting.gameplay;

class WaveSpawnCallback implements org.andengine.b.b.c.a {
   final RetryTimerCallback retryCallback;

   WaveSpawnCallback(RetryTimerCallback retryCallback) {
      this.retryCallback = retryCallback;
   }

   /**
    * The interstitial request is posted to the UI thread before the replacement scene is built.
    */
   @Override
   public void a(org.andengine.b.b.c.b pTimerHandler) {
      this.retryCallback.scene.resources.activity.runOnUiThread(new ShowFullAdRunnable(this));
      // Modes below 3, negatives included, map to scene 0, 1 or 2; modes 3 to 5 use the mode
      // overload; other modes build nothing.
      if(!this.retryCallback.scene.chapterMode) {
         if(this.retryCallback.scene.mode < 3) {
            if(this.retryCallback.scene.mode == 0) {
               this.retryCallback.scene.resources.engine.a(this.retryCallback.scene.sceneFactory.createScene(this.retryCallback.scene.resources.activity, 0, 0, 0));
            } else if(this.retryCallback.scene.mode == 1) {
               this.retryCallback.scene.resources.engine.a(this.retryCallback.scene.sceneFactory.createScene(this.retryCallback.scene.resources.activity, 1, 0, 0));
            } else {
               this.retryCallback.scene.resources.engine.a(this.retryCallback.scene.sceneFactory.createScene(this.retryCallback.scene.resources.activity, 2, 0, 0));
            }
         } else if(this.retryCallback.scene.mode >= 3 && this.retryCallback.scene.mode < 6) {
            this.retryCallback.scene.resources.engine.a(this.retryCallback.scene.sceneFactory.createScene(this.retryCallback.scene.resources.activity, this.retryCallback.scene.mode));
         }
      } else {
         // Chapter mode rebuilds the same chapter and level.
         this.retryCallback.scene.resources.engine.a(this.retryCallback.scene.sceneFactory.createScene(this.retryCallback.scene.resources.activity, Boolean.valueOf(true), this.retryCallback.scene.chapter, this.retryCallback.scene.level, 0, 0, 0));
      }

      // onSceneChanged and the sceneChanged flag run on every branch, even when no scene was
      // built.
      this.retryCallback.scene.resources.onSceneChanged();
      this.retryCallback.scene.resources.sceneChanged = true;
   }
}
