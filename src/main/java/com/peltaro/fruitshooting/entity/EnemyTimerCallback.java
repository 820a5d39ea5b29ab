package com.peltaro.fruitshooting.entity;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.TiledSprite;

/**
 * Fires once, 15 after shakeAndDrop. It clears moving, passes the overlay to detachChild() and restores the
 * enemy.
 */
class EnemyTimerCallback implements ITimerCallback {

   final Enemy enemy;
   private final TiledSprite sprite;

   EnemyTimerCallback(Enemy enemy, TiledSprite sprite) {
      this.enemy = enemy;
      this.sprite = sprite;
   }

   @Override
   public void onTimePassed(TimerHandler timerHandler) {
      this.enemy.moving = false;
      this.enemy.detachChild(this.sprite);
      this.enemy.restoreAlpha();
   }
}
