package com.peltaro.fruitshooting.gameplay;

import com.awgame.tracker.PreferenceStore;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class ArrowToggleSprite extends TiledSprite {
   final GameScene scene;

   ArrowToggleSprite(GameScene scene, float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
      super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
      this.scene = scene;
   }

   @Override
   public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
      this.scene.wasInputBlocked = true;
      this.scene.inputEnabled = false;
      if(pSceneTouchEvent.isActionDown()) {
         if(this.getCurrentTileIndex() == 0) {
            this.setCurrentTileIndex(1);
            PreferenceStore.getInstance(this.scene.resources.activity.getApplicationContext()).putBoolean("arrow", true);
            this.scene.aimingDisabled = true;
            this.scene.aimArrow.setRotation(0.0F);
            // Barrel centre minus (29, 32): barrel getX() 300 and getWidth() 100 give barrelPX 321, so the
            // arrow's x is 326.
            float barrelPX = this.scene.shooterBase.getX() + this.scene.shooterBase.getWidth() / 2.0F - 29.0F;
            float barrelPY = this.scene.shooterBase.getY() + this.scene.shooterBase.getHeight() / 2.0F - 32.0F;
            // setHeight(230.0F) is applied before getHeight() is read for placement.
            this.scene.aimArrow.setHeight(230.0F);
            this.scene.aimArrow.setPosition(barrelPX + 5.0F, barrelPY + 20.0F - this.scene.aimArrow.getHeight());
         } else {
            // Turning the arrow off only flips the frame, the preference and aimingDisabled; the
            // arrow itself is left as it is.
            this.setCurrentTileIndex(0);
            PreferenceStore.getInstance(this.scene.resources.activity.getApplicationContext()).putBoolean("arrow", false);
            this.scene.aimingDisabled = false;
         }
      }

      return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
   }
}
