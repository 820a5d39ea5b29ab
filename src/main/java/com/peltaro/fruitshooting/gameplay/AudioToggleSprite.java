package com.peltaro.fruitshooting.gameplay;

import com.awgame.tracker.PreferenceStore;

import org.andengine.input.a.a_2;

class AudioToggleSprite extends org.andengine.c.e.f {
   final GameScene scene;

   AudioToggleSprite(GameScene scene, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
      super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
      this.scene = scene;
   }

   @Override
   public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
      this.scene.wasInputBlocked = true;
      this.scene.inputEnabled = false;
      if(pSceneTouchEvent.f()) {
         // Writing true turns sound off, because playSound plays only while "audioGame" is false.
         if(this.i() == 0) {
            this.a(1);
            // The application context is used for the write; the next playSound reads the new
            // value.
            PreferenceStore.getInstance(this.scene.resources.activity.getApplicationContext()).putBoolean("audioGame", true);
         } else {
            this.a(0);
            PreferenceStore.getInstance(this.scene.resources.activity.getApplicationContext()).putBoolean("audioGame", false);
         }
      }

      return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
   }
}
