package com.peltaro.fruitshooting.entity;

/**
 * Fires once, 15 after shakeAndDrop. It clears moving, passes the overlay to c() and restores the
 * enemy.
 */
class EnemyTimerCallback implements org.andengine.b.b.c.a {

   final Enemy enemy;
   private final org.andengine.c.e.f sprite;

   EnemyTimerCallback(Enemy enemy, org.andengine.c.e.f sprite) {
      this.enemy = enemy;
      this.sprite = sprite;
   }

   @Override
   public void a(org.andengine.b.b.c.b timerHandler) {
      this.enemy.moving = false;
      this.enemy.c(this.sprite);
      this.enemy.restoreAlpha();
   }
}
