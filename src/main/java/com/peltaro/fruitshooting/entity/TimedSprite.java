/*
 * Animated sprite that runs its frames from construction, each shown for 100 ms, and through
 * expire hides, detaches and disposes itself.
 */
package com.peltaro.fruitshooting.entity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sprite that calls animate(100L) at construction.
 */
public class TimedSprite extends AnimatedSprite {

   public TimedSprite(float x, float y, float width, float height, ITiledTextureRegion textureRegion, VertexBufferObjectManager vbo) {
      super(x, y, width, height, textureRegion, vbo);
      this.animate(100L);
   }

   /**
    * dispose() only runs when isDisposed() is false.
    */
   public void expire() {
      // Visibility is dropped before detaching, so the sprite stops drawing even if it has no
      // parent to leave.
      this.setVisible(false);
      this.detachSelf();
      if(!this.isDisposed()) {
         this.dispose();
      }

   }
}
