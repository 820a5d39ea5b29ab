/*
 * Cardinal-spline move whose completion hook hides swapBall and shows loadedBall, so the hook
 * never leaves both visible.
 */
package com.peltaro.fruitshooting.gameplay;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.CardinalSplineMoveModifier.CardinalSplineMoveModifierConfig;
import org.andengine.entity.modifier.CardinalSplineMoveModifier;

class ScoreBarModifier extends CardinalSplineMoveModifier {
   final GameScene scene;

   ScoreBarModifier(GameScene scene, float duration, CardinalSplineMoveModifierConfig path) {
      super(duration, path);
      this.scene = scene;
   }

   /**
    * Before the base call, swapBall takes nextBall's getCurrentTileIndex() value, and loadedBall gets setVisible(true).
    */
   @Override
   protected void onModifierFinished(IEntity pItem) {
      this.scene.swapBall.setVisible(false);
      // Set while swapBall is hidden, so the new tile is not seen until swapBall is shown again.
      this.scene.swapBall.setCurrentTileIndex(this.scene.nextBall.getCurrentTileIndex());
      this.scene.loadedBall.setVisible(true);
      super.onModifierFinished(pItem);
   }
}
