/*
 * Moves an animated sprite with a PhysicsHandler once launch sets moving, turning its X velocity
 * back inward at minX and maxX. When mY + getHeight() drops under 0 it stops, hides and, unless
 * exitHandled is set, calls the subclass hook onExit. applyGravity swaps the velocity for a
 * straight (0, -500) run.
 */
package com.peltaro.fruitshooting.entity;

import java.util.Random;

import com.peltaro.fruitshooting.manager.GameAssets;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BouncingSprite extends AnimatedSprite {
   float speedX;
   float speedY;
   boolean moving = false;
   boolean exitHandled = false;
   boolean active = true;
   GameAssets gameConfig = GameAssets.getInstance();
   PhysicsHandler physics = new PhysicsHandler(this);
   int minX;
   int maxX;

   public BouncingSprite(float x, float y, float width, float height, ITiledTextureRegion textureRegion, VertexBufferObjectManager vbo, int minX, int maxX) {
      super(x, y, width, height, textureRegion, vbo);
      this.minX = minX;
      this.maxX = maxX;
      // The handler stays registered for the sprite's life, so launch and applyGravity only need
      // to change its velocity.
      this.registerUpdateHandler(this.physics);
   }

   public abstract void onExit();

   @Override
   protected void onManagedUpdate(float secondsElapsed) {
      super.onManagedUpdate(secondsElapsed);
      if(this.moving) {
         // Bounce off the horizontal bounds
         if(this.mX < (float)this.minX) {
            // Only the sign of the velocity changes, never the position: minX=0, speedX=-200 and
            // mX=-3 give +200. The size comes from speedX, so this also restores X motion after
            // applyGravity set it to 0.
            this.physics.setVelocityX(Math.abs(this.speedX));
         } else if(this.mX + this.getWidth() > (float)this.maxX) {
            this.physics.setVelocityX(-Math.abs(this.speedX));
         }

         // Triggers once mY + getHeight() falls below 0. onExit runs unless exitHandled is set, and active
         // is always reset to true.
         if(this.mY + this.getHeight() < 0.0F) {
            this.moving = false;
            if(!this.exitHandled) {
               this.onExit();
            }

            // Ignoring updates stops both this check and the physics handler, so the sprite stays
            // put until updates are enabled again.
            this.setIgnoreUpdate(true);
            this.setVisible(false);
            this.active = true;
         }
      }

   }

   public void setActive(boolean active) {
      this.active = active;
   }

   public void setExitHandled(boolean exitHandled) {
      this.exitHandled = exitHandled;
   }

   public boolean isActive() {
      return this.active;
   }

   public void launch(float x, float y) {
      this.speedX = x;
      this.speedY = y;
      this.moving = true;
      // Half of all launches are mirrored: launch(200, -300) yields (200, -300) or (-200, -300).
      Random random = new Random();
      if(random.nextBoolean()) {
         this.speedX = -1.0F * this.speedX;
      }
      this.physics.setVelocity(this.speedX, this.speedY);
   }

   public void applyGravity() {
      this.physics.setVelocity(0.0F, -500.0F);
   }
}
