package com.peltaro.fruitshooting.entity;

import org.andengine.c.e.a_2;

/**
 * Sprite that calls a(100L) at construction.
 */
public class TimedSprite extends a_2 {

   public TimedSprite(float centerX, float centerY, float sideX, float sideY, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vbo) {
      super(centerX, centerY, sideX, sideY, textureRegion, vbo);
      this.a(100L);
   }

   /**
    * E() only runs when l() is false.
    */
   public void expire() {
      this.c(false);
      this.c();
      if(!this.l()) {
         this.E();
      }

   }
}
