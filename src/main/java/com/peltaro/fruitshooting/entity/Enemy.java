/*
 * Models an enemy sprite that may, at construction, get one random extra: a setType badge, a timed
 * shaking overlay, or a looping firecracker animation. alive, hit, done, column and row carry
 * state with no logic of their own here. flyIn and flyAway register move modifiers whose end
 * runnables call remove on the update thread, and shakeAndDrop uses a 15-second TimerHandler with
 * EnemyTimerCallback to undo its overlay.
 */
package com.peltaro.fruitshooting.entity;

import java.util.Random;

import com.peltaro.fruitshooting.manager.GameAssets;
import com.awgame.libs.util.RandomUtils;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.CardinalSplineMoveModifier.CardinalSplineMoveModifierConfig;
import org.andengine.entity.modifier.CardinalSplineMoveModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Enemy extends Sprite {

   public boolean alive;
   public boolean hit;
   int column;
   int row;
   float fallSpeed;
   boolean done;
   public boolean moving;
   public boolean spawned;
   int type;
   boolean flagged;
   /**
    * Six offsets forming a closed loop that starts and ends at (0, 0), used as the shake spline's
    * control points.
    */
   float[] offsetX;
   float[] offsetY;
   CardinalSplineMoveModifierConfig shakePath;
   GameAssets config;
   public float originX;
   public float originY;
   public float baseWidth;
   public float baseHeight;
   public int kind;

   public Enemy(float x, float y, float width, float height, ITextureRegion textureRegion, VertexBufferObjectManager vbo, int kind, boolean checkBonus) {
      super(x, y, width, height, textureRegion, vbo);
      this.alive = false;
      this.hit = false;
      this.column = 0;
      this.row = 0;
      this.fallSpeed = 500.0F;
      this.done = false;
      this.moving = false;
      this.spawned = false;
      this.type = 1;
      this.flagged = false;
      this.offsetX = new float[]{0.0F, 4.0F, 8.0F, -4.0F, -8.0F, 0.0F};
      this.offsetY = new float[]{0.0F, -4.0F, 0.0F, 4.0F, 0.0F, 0.0F};
      // One control point per offset with tension 0; shakeAndDrop fills the points in.
      this.shakePath = new CardinalSplineMoveModifierConfig(this.offsetX.length, 0.0F);
      this.config = GameAssets.getInstance();
      // The overlay in shakeAndDrop is sized from baseWidth and baseHeight, the constructor size.
      this.originX = x;
      this.originY = y;
      this.baseWidth = width;
      this.baseHeight = height;
      this.kind = kind;
      // Random roll decides whether this enemy gets a bonus decoration
      if(checkBonus && this.kind != 8) {
         // nextInt(70) gives 0 to 69: 1 calls setType(3), 2 starts the shake, 3 to 8 start the
         // effect, 68 and 69 call setType(2), and 0 or 9 to 67 change nothing. So the effect comes
         // 6 times in 70 and setType(2) 2 times in 70; kind 8 never rolls.
         int roll = new Random().nextInt(70);
         if(roll == 1) {
            this.setType(3);
         } else if(roll == 2) {
            this.shakeAndDrop();
         } else if(roll != 3 && roll != 4 && roll != 5 && roll != 6 && roll != 7 && roll != 8) {
            if(roll > 67) {
               this.setType(2);
            }
         } else {
            this.spawnEffect();
         }
      }

   }

   public void shakeAndDrop() {
      // spawned is set by spawnEffect, so an enemy already carrying the effect never shakes.
      if(!this.spawned) {
         this.moving = true;

         for(int i = 0; i < this.offsetX.length; ++i) {
            this.shakePath.setControlPoint(i, this.offsetX[i], this.offsetY[i]);
         }

         // restoreAlpha reverses this with setAlpha(1.0F) when the timer fires.
         this.setAlpha(0.0F);
         // The overlay matches the enemy's constructor size and shows the ballTiles tile for its
         // kind at the enemy's local origin.
         TiledSprite overlay = new TiledSprite(0.0F, 0.0F, this.baseWidth, this.baseHeight, this.config.ballTiles, this.config.vertexBufferManager);
         overlay.setCurrentTileIndex(this.kind);
         this.attachChild(overlay);
         // The spline walks the six offsets every 0.15 and loops, so the overlay jitters by up to
         // 8 horizontally and 4 vertically around its origin.
         overlay.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new CardinalSplineMoveModifier(0.15F, this.shakePath))));
         // The overlay is handed to the callback so that the same child can be passed to detachChild()
         // afterwards.
         this.registerUpdateHandler(new TimerHandler(15.0F, new EnemyTimerCallback(this, overlay)));
      }
   }

   public void flyIn(Engine engine) {
      // Goes from the current X to a random X and from the current Y to screenHeight in 0.75,
      // after which FlyInEndRunnable calls remove.
      FlyInModifier mod = new FlyInModifier(this, 0.75F, this.getX(), RandomUtils.nextRandom(this.config.screenWidth), this.getY(), this.config.screenHeight, engine);
      this.registerEntityModifier(mod);
   }

   public void flyAway(float distance, Engine engine) {
      // X stays fixed and getY() moves by distance over 1.2. The enemy calls remove() at the end.
      FlyAwayModifier mod = new FlyAwayModifier(this, 1.2F, this.getX(), this.getX(), this.getY(), this.getY() + distance, engine);
      this.registerEntityModifier(mod);
   }

   public void setType(int t) {
      this.type = t;
      TiledSprite badge;
      if(t == 2) {
         // t == 2 picks the x2 region; every other value, including 1, picks x3. The badge tile is
         // the enemy's kind, and each call attaches one more badge.
         badge = new TiledSprite(7.0F, 8.0F, 43.0F, 48.0F, this.config.x2, this.config.vertexBufferManager);
      } else {
         badge = new TiledSprite(7.0F, 8.0F, 43.0F, 48.0F, this.config.x3, this.config.vertexBufferManager);
      }

      badge.setCurrentTileIndex(this.kind);
      this.attachChild(badge);
   }

   protected void restoreAlpha() {
      this.setAlpha(1.0F);
   }

   public void setColumn(int column) {
      this.column = column;
   }

   public void setRow(int row) {
      this.row = row;
   }

   public void markDone() {
      this.done = true;
   }

   public int getType() {
      return this.type;
   }

   public int getColumn() {
      return this.column;
   }

   public int getRow() { return this.row; }

   public boolean isDone() {
      return this.done;
   }

   public void spawnEffect() {
      AnimatedSprite effect = new AnimatedSprite(0.0F, 0.0F, 64.0F, 72.0F, this.config.firecracker, this.config.vertexBufferManager);
      this.attachChild(effect);
      Random random = new Random();
      // Each of the three choices pairs its own offset above the enemy with its own run of three
      // tiles (0-2, 3-5 or 6-8), each shown for 200 ms and looping.
      int order = random.nextInt(3);
      if(order == 0) {
         effect.setPosition(-17.0F, -65.0F);
         effect.animate(new long[]{200L, 200L, 200L}, 0, 2, true);
      } else if(order == 1) {
         effect.setPosition(14.0F, -65.0F);
         effect.animate(new long[]{200L, 200L, 200L}, 3, 5, true);
      } else {
         effect.setPosition(-4.0F, -66.0F);
         effect.animate(new long[]{200L, 200L, 200L}, 6, 8, true);
      }

      // Starts at setAlpha(0.0F), and the modifier below then runs 0 to 1 over 0.3.
      effect.setAlpha(0.0F);
      AlphaModifier fadeIn = new AlphaModifier(0.3F, 0.0F, 1.0F);
      effect.registerEntityModifier(fadeIn);
      this.spawned = true;
   }

   /**
    * Unlike the sprite reset methods, this also calls detachChildren(). dispose() only runs when isDisposed() is false.
    */
   public void remove() {
      this.clearEntityModifiers();
      this.clearUpdateHandlers();
      this.detachChildren();
      this.setIgnoreUpdate(true);
      this.detachSelf();
      if(!this.isDisposed()) {
         this.dispose();
      }

   }
}
