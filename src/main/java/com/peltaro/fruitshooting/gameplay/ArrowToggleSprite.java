package com.peltaro.fruitshooting.gameplay;

import com.awgame.tracker.PreferenceStore;

import org.andengine.input.a.a_2;

class ArrowToggleSprite extends org.andengine.c.e.f {
   final GameScene scene;

   ArrowToggleSprite(GameScene scene, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
      super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
      this.scene = scene;
   }

   @Override
   public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
      this.scene.buttonTouched = true;
      this.scene.aiming = false;
      if(pSceneTouchEvent.f()) {
         if(this.i() == 0) {
            this.a(1);
            PreferenceStore.getInstance(this.scene.resources.activity.getApplicationContext()).putBoolean("arrow", true);
            this.scene.arrowEnabled = true;
            this.scene.arrow.c(0.0F);
            // Barrel centre minus (29, 32): barrel p 300 and F 100 give barrelPX 321, so the
            // arrow's x is 326.
            float barrelPX = this.scene.barrel.p() + this.scene.barrel.F() / 2.0F - 29.0F;
            float barrelPY = this.scene.barrel.q() + this.scene.barrel.G() / 2.0F - 32.0F;
            // f(230.0F) is applied before G() is read for placement.
            this.scene.arrow.f(230.0F);
            this.scene.arrow.b(barrelPX + 5.0F, barrelPY + 20.0F - this.scene.arrow.G());
         } else {
            // Turning the arrow off only flips the frame, the preference and arrowEnabled; the
            // arrow itself is left as it is.
            this.a(0);
            PreferenceStore.getInstance(this.scene.resources.activity.getApplicationContext()).putBoolean("arrow", false);
            this.scene.arrowEnabled = false;
         }
      }

      return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
   }
}
