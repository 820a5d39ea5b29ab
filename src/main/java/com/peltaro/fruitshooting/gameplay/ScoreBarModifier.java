package com.peltaro.fruitshooting.gameplay;

import org.andengine.c.c_2;

class ScoreBarModifier extends org.andengine.c.a.b {
   final GameScene scene;

   ScoreBarModifier(GameScene scene, float duration, org.andengine.c.a.c pModifierListener) {
      super(duration, pModifierListener);
      this.scene = scene;
   }

   /**
    * Before the base call, swapBall takes nextBall's i() value, and loadedBall gets c(true).
    */
   @Override
   protected void a(c_2 pItem) {
      this.scene.swapBall.c(false);
      this.scene.swapBall.a(this.scene.nextBall.i());
      this.scene.loadedBall.c(true);
      super.a(pItem);
   }
}
