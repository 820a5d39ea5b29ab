/*
 * Ends the ice booster that IceItemButton starts; bringing the button back to full alpha is what
 * lets its getAlpha() == 1.0 check pass again.
 */
package com.peltaro.fruitshooting.gameplay;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;

class IceEndCallback implements ITimerCallback {
   final IceItemButton button;
   /**
    * The overlay sprite made for this activation.
    */
   private final Sprite entity;

   IceEndCallback(IceItemButton button, Sprite entity) {
      this.button = button;
      this.entity = entity;
   }

   /**
    * Fires after 15 seconds: clears iceActive, restores setAlpha(1.0F) and detaches the overlay.
    */
   @Override
   public void onTimePassed(TimerHandler pTimerHandler) {
      this.button.scene.iceActive = false;
      this.button.scene.iceButton.setAlpha(1.0F);
      this.entity.setVisible(false);
      // Guarded so the sprite is not disposed twice.
      if(!this.entity.isDisposed()) {
         this.entity.dispose();
      }

   }
}
