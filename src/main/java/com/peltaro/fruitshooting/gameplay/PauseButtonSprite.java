/*
 * Pause button: a touch-down stops scene updates with setIgnoreUpdate(true) and calls
 * showPauseDialog, which sets GameStats.muted and posts RestartDialogTask to the UI thread.
 */
package com.peltaro.fruitshooting.gameplay;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class PauseButtonSprite extends Sprite {
   final GameScene scene;

   PauseButtonSprite(GameScene scene, float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
      super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
      this.scene = scene;
   }

   @Override
   public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
      this.scene.wasInputBlocked = true;
      this.scene.inputEnabled = false;
      // Every touch sets the flags; only when isActionDown() is true does it call setIgnoreUpdate(true) and show the
      // game-over dialog.
      if(pSceneTouchEvent.isActionDown()) {
         // Nothing in this class turns updates back on.
         this.scene.setIgnoreUpdate(true);
         this.scene.showPauseDialog(this.scene.resources.activity);
      }

      // The base handler's result is returned unchanged.
      return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
   }
}
