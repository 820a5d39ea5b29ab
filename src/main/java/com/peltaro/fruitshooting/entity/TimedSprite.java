package com.peltaro.fruitshooting.entity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sprite that calls animate(100L) at construction.
 */
public class TimedSprite extends AnimatedSprite {

   public TimedSprite(float centerX, float centerY, float sideX, float sideY, ITiledTextureRegion textureRegion, VertexBufferObjectManager vbo) {
      super(centerX, centerY, sideX, sideY, textureRegion, vbo);
      this.animate(100L);
   }

   /**
    * dispose() only runs when isDisposed() is false.
    */
   public void expire() {
      this.setVisible(false);
      this.detachSelf();
      if(!this.isDisposed()) {
         this.dispose();
      }

   }
}
