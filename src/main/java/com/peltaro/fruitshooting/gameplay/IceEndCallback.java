package com.peltaro.fruitshooting.gameplay;

class IceEndCallback implements org.andengine.b.b.c.a {
   final IceItemButton button;
   private final org.andengine.c.e.e entity;

   IceEndCallback(IceItemButton button, org.andengine.c.e.e entity) {
      this.button = button;
      this.entity = entity;
   }

   /**
    * Fires after 15 seconds: clears bonusAllowed, restores e(1.0F) and detaches the overlay.
    */
   @Override
   public void a(org.andengine.b.b.c.b pTimerHandler) {
      this.button.scene.bonusAllowed = false;
      this.button.scene.iceButton.e(1.0F);
      this.entity.c(false);
      if(!this.entity.l()) {
         this.entity.E();
      }

   }
}
