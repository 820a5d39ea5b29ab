/*
 * Runnable that calls expire() on one TimedSprite when the engine runs it on its update thread.
 */
package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.entity.TimedSprite;

class CallbackRunnable implements Runnable {
   final ActionSequenceModifier modifier;
   /**
    * The sprite to expire, fixed at construction.
    */
   private final TimedSprite callback;

   CallbackRunnable(ActionSequenceModifier modifier, TimedSprite listener) {
      this.modifier = modifier;
      this.callback = listener;
   }

   /**
    * Forwards to the sprite's expire(); ActionSequenceModifier posts this runnable.
    */
   @Override
   public void run() {
      this.callback.expire();
   }
}
