package com.peltaro.fruitshooting.gameplay;

class PushEndCallback implements org.andengine.b.b.c.a {
   final PushItemButton button;

   PushEndCallback(PushItemButton button) {
      this.button = button;
   }

   /**
    * Clears isFinished when the 3-second push timer fires.
    */
   @Override
   public void a(org.andengine.b.b.c.b pTimerHandler) {
      this.button.scene.isFinished = false;
   }
}
