package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.entity.TimedSprite;

import org.andengine.c.c_2;

class ActionSequenceModifier extends org.andengine.c.a.k {
   final GameScene scene;
   private final TimedSprite listener;

   ActionSequenceModifier(GameScene scene, org.andengine.c.a.g[] pModifiers, TimedSprite sprite) {
      super(pModifiers);
      this.scene = scene;
      this.listener = sprite;
   }

   /**
    * expire() is posted through the engine rather than called inline, then the base
    * class continues.
    */
   @Override
   protected void a(c_2 pItem) {
      this.scene.resources.engine.a(new CallbackRunnable(this, this.listener));
      super.a(pItem);
   }
}
