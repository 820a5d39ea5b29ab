/*
 * Two-frame sound toggle: each touch-down flips the tile between 0 and 1 and stores the matching
 * boolean under the "audioGame" preference, which GameSceneBase.playSound re-reads on every call,
 * so the change applies to the next sound.
 */
package com.peltaro.fruitshooting.gameplay;

import com.awgame.tracker.PreferenceStore;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class AudioToggleSprite extends TiledSprite {
   final GameScene scene;

   AudioToggleSprite(GameScene scene, float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
      super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
      this.scene = scene;
   }

   @Override
   public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
      // Set for every touch event, including moves and releases, before the action is checked.
      this.scene.wasInputBlocked = true;
      this.scene.inputEnabled = false;
      if(pSceneTouchEvent.isActionDown()) {
         // Frame 0 becomes frame 1 and stores true, which stops playSound from playing; frame 1
         // becomes frame 0 and stores false.
         if(this.getCurrentTileIndex() == 0) {
            this.setCurrentTileIndex(1);
            PreferenceStore.getInstance(this.scene.resources.activity.getApplicationContext()).putBoolean("audioGame", true);
         } else {
            this.setCurrentTileIndex(0);
            PreferenceStore.getInstance(this.scene.resources.activity.getApplicationContext()).putBoolean("audioGame", false);
         }
      }

      return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
   }
}
