package com.peltaro.fruitshooting.gameplay;

class PushEndCallback implements org.andengine.b.b.c.a {
   final PushItemButton button;

   PushEndCallback(PushItemButton button) {
      this.button = button;
   }

   /**
    * Clears locked when the 3-second push timer fires.
    */
   @Override
   public void a(org.andengine.b.b.c.b pTimerHandler) {
      this.button.scene.locked = false;
   }
}
