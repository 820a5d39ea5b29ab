package com.peltaro.fruitshooting.gameplay;

import org.andengine.input.a.a_2;

class PauseButtonSprite extends org.andengine.c.e.e {
   final GameScene scene;

   PauseButtonSprite(GameScene scene, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
      super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
      this.scene = scene;
   }

   @Override
   public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
      this.scene.wasInputBlocked = true;
      this.scene.inputEnabled = false;
      // Every touch sets the flags; only when f() is true does it call d(true) and show the
      // game-over dialog.
      if(pSceneTouchEvent.f()) {
         this.scene.d(true);
         this.scene.showGameOver(this.scene.resources.activity);
      }

      return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
   }
}
