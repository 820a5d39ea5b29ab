package com.peltaro.fruitshooting.entity;

import java.util.Random;

import com.peltaro.fruitshooting.manager.GameAssets;
import com.awgame.libs.util.RandomUtils;
import org.andengine.b.a_2;

/**
 * Enemy ball that can be given a badge, a shake overlay or a looping effect, and leaves with a
 * fly-in or fly-away move.
 */
public class Enemy extends org.andengine.c.e.e {

   public boolean alive;
   public boolean hit;
   int hits;
   int health;
   float fallSpeed;
   boolean done;
   public boolean moving;
   public boolean spawned;
   int type;
   boolean flagged;
   float[] offsetX;
   float[] offsetY;
   org.andengine.c.a.c shakePath;
   GameAssets config;
   public float originX;
   public float originY;
   public float baseWidth;
   public float baseHeight;
   public int kind;

   public Enemy(float centerX, float centerY, float sideX, float sideY, org.andengine.opengl.c.c.b textureRegion, org.andengine.opengl.d.e vbo, int offset, boolean checkBonus) {
      super(centerX, centerY, sideX, sideY, textureRegion, vbo);
      this.alive = false;
      this.hit = false;
      this.hits = 0;
      this.health = 0;
      this.fallSpeed = 500.0F;
      this.done = false;
      this.moving = false;
      this.spawned = false;
      this.type = 1;
      this.flagged = false;
      // offsetX and offsetY are read with the same index, and shakePath is sized from offsetX, so
      // both arrays must keep the same length.
      this.offsetX = new float[]{0.0F, 4.0F, 8.0F, -4.0F, -8.0F, 0.0F};
      this.offsetY = new float[]{0.0F, -4.0F, 0.0F, 4.0F, 0.0F, 0.0F};
      this.shakePath = new org.andengine.c.a.c(this.offsetX.length, 0.0F);
      this.config = GameAssets.getInstance();
      this.originX = centerX;
      this.originY = centerY;
      this.baseWidth = sideX;
      this.baseHeight = sideY;
      this.kind = offset;
      // Random roll decides whether this enemy gets a bonus decoration
      if(checkBonus && this.kind != 8) {
         // roll is 0 to 69: 1 gives type 3 (1 in 70), 2 shakes (1 in 70), 3 to 8 add the effect (6
         // in 70), 68 and 69 give type 2 (2 in 70), and any other value changes nothing. A kind of
         // 8 or checkBonus false skips the roll.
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

   /**
    * Does nothing once spawnEffect has run. moving stays true until EnemyTimerCallback clears it
    * 15 later.
    */
   public void shakeAndDrop() {
      if(!this.spawned) {
         this.moving = true;

         for(int i = 0; i < this.offsetX.length; ++i) {
            this.shakePath.a(i, this.offsetX[i], this.offsetY[i]);
         }

         // restoreAlpha reverses this with e(1.0F) when the timer fires.
         this.e(0.0F);
         org.andengine.c.e.f overlay = new org.andengine.c.e.f(0.0F, 0.0F, this.baseWidth, this.baseHeight, this.config.ballTiles, this.config.vertexBufferManager);
         overlay.a(this.kind);
         this.b(overlay);
         overlay.a(new org.andengine.c.a.i(new org.andengine.c.a.m(new org.andengine.c.a.b(0.15F, this.shakePath))));
         // The overlay is handed to the callback so that the same child can be passed to c()
         // afterwards.
         this.a(new org.andengine.b.b.c.b(15.0F, new EnemyTimerCallback(this, overlay)));
      }
   }

   public void flyIn(a_2 timerCallback) {
      // Target X comes from RandomUtils.nextRandom(screenWidth). The enemy calls remove() when the
      // move ends.
      FlyInModifier mod = new FlyInModifier(this, 0.75F, this.p(), RandomUtils.nextRandom(this.config.screenWidth), this.q(), this.config.screenHeight, timerCallback);
      this.a(mod);
   }

   public void flyAway(float distance, a_2 timerCallback) {
      // X stays fixed and q() moves by distance over 1.2. The enemy calls remove() at the end.
      FlyAwayModifier mod = new FlyAwayModifier(this, 1.2F, this.p(), this.p(), this.q(), this.q() + distance, timerCallback);
      this.a(mod);
   }

   /**
    * Only 2 selects the x2 region; every other value, including 3, selects x3.
    */
   public void setType(int t) {
      this.type = t;
      org.andengine.c.e.f badge;
      if(t == 2) {
         badge = new org.andengine.c.e.f(7.0F, 8.0F, 43.0F, 48.0F, this.config.x2, this.config.vertexBufferManager);
      } else {
         badge = new org.andengine.c.e.f(7.0F, 8.0F, 43.0F, 48.0F, this.config.x3, this.config.vertexBufferManager);
      }

      badge.a(this.kind);
      this.b(badge);
   }

   protected void restoreAlpha() {
      this.e(1.0F);
   }

   public void setHits(int h) {
      this.hits = h;
   }

   public void setHealth(int h) {
      this.health = h;
   }

   public void markDone() {
      this.done = true;
   }

   public int getType() {
      return this.type;
   }

   public int getHits() {
      return this.hits;
   }

   public int getHealth() { return this.health; }

   public boolean isDone() {
      return this.done;
   }

   public void spawnEffect() {
      // Sets spawned, which blocks any later shakeAndDrop.
      org.andengine.c.e.a_2 effect = new org.andengine.c.e.a_2(0.0F, 0.0F, 64.0F, 72.0F, this.config.firecracker, this.config.vertexBufferManager);
      this.b(effect);
      Random random = new Random();
      // Each choice uses its own offset and its own index range: 0 to 2, 3 to 5 or 6 to 8, with
      // 200 for each entry.
      int order = random.nextInt(3);
      if(order == 0) {
         effect.b(-17.0F, -65.0F);
         effect.a(new long[]{200L, 200L, 200L}, 0, 2, true);
      } else if(order == 1) {
         effect.b(14.0F, -65.0F);
         effect.a(new long[]{200L, 200L, 200L}, 3, 5, true);
      } else {
         effect.b(-4.0F, -66.0F);
         effect.a(new long[]{200L, 200L, 200L}, 6, 8, true);
      }

      // Starts at e(0.0F), and the modifier below then runs 0 to 1 over 0.3.
      effect.e(0.0F);
      org.andengine.c.a.a $blast = new org.andengine.c.a.a(0.3F, 0.0F, 1.0F);
      effect.a($blast);
      this.spawned = true;
   }

   /**
    * Unlike the sprite reset methods, this also calls u(). E() only runs when l() is false.
    */
   public void remove() {
      this.w();
      this.v();
      this.u();
      this.d(true);
      this.c();
      if(!this.l()) {
         this.E();
      }

   }
}
