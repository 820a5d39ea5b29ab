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
      this.scene.wasInputBlocked = true;
      this.scene.inputEnabled = false;
      if(pSceneTouchEvent.f()) {
         if(this.i() == 0) {
            this.a(1);
            PreferenceStore.getInstance(this.scene.resources.activity.getApplicationContext()).putBoolean("arrow", true);
            this.scene.aimingDisabled = true;
            this.scene.aimArrow.c(0.0F);
            // Barrel centre minus (29, 32): barrel p 300 and F 100 give barrelPX 321, so the
            // arrow's x is 326.
            float barrelPX = this.scene.shooterBase.p() + this.scene.shooterBase.F() / 2.0F - 29.0F;
            float barrelPY = this.scene.shooterBase.q() + this.scene.shooterBase.G() / 2.0F - 32.0F;
            // f(230.0F) is applied before G() is read for placement.
            this.scene.aimArrow.f(230.0F);
            this.scene.aimArrow.b(barrelPX + 5.0F, barrelPY + 20.0F - this.scene.aimArrow.G());
         } else {
            // Turning the arrow off only flips the frame, the preference and aimingDisabled; the
            // arrow itself is left as it is.
            this.a(0);
            PreferenceStore.getInstance(this.scene.resources.activity.getApplicationContext()).putBoolean("arrow", false);
            this.scene.aimingDisabled = false;
         }
      }

      return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
   }
}
