package com.peltaro.fruitshooting.gameplay;

class RetryTimerCallback implements org.andengine.b.b.c.a {
   final TransitionScene scene;

   RetryTimerCallback(TransitionScene scene) {
      this.scene = scene;
   }

   /**
    * Loads the sounds and the game textures, then starts a 1.5-second timer that builds the next
    * scene.
    */
   @Override
   public void a(org.andengine.b.b.c.b pTimerHandler) {
      this.scene.config.loadSounds(false);
      this.scene.config.loadGameTextures();
      this.scene.a(new org.andengine.b.b.c.b(1.5F, new WaveSpawnCallback(this)));
   }
}
