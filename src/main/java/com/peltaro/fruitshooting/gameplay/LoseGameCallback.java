/*
 * Timer callback for a lost game: it marks the scene finished, hides every ball and launches a
 * broken-ball ComboSprite for each ball whose kind is not 8, then plays the game-over sound,
 * updates the lives label and shows the losing result with lost set to true.
 */
package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.common.SoundEffect;
import com.peltaro.fruitshooting.entity.ComboSprite;
import com.peltaro.fruitshooting.entity.Enemy;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class LoseGameCallback implements ITimerCallback {
   final GameScene scene;

   LoseGameCallback(GameScene scene) {
      this.scene = scene;
   }

   @Override
   public void onTimePassed(TimerHandler pTimerHandler) {
      this.scene.isFinished = true;

      for(int i = 0; i < this.scene.balls.size(); ++i) {
         this.scene.balls.get(i).setVisible(false);
         // Balls of kind 8 are hidden with no explosion.
         if(this.scene.balls.get(i).kind != 8) {
            // The sprite is centred on the ball: getX() 100, getWidth() 60 and broken.getWidth() 40 give x 110.
            ComboSprite comboExplo = new ComboSprite(this.scene.balls.get(i).getX() + this.scene.balls.get(i).getWidth() / 2.0F - this.scene.resources.broken.getWidth() / 2.0F, this.scene.balls.get(i).getY() + this.scene.balls.get(i).getHeight() / 2.0F - this.scene.resources.broken.getHeight() / 2.0F, this.scene.resources.broken.getWidth(), this.scene.resources.broken.getHeight(), this.scene.resources.broken, this.scene.resources.vertexBufferManager, this.scene.balls.get(i).kind);
            this.scene.attachChild(comboExplo);
            comboExplo.launch(this.scene.resources.screenHeight, this.scene.resources.engine);
         }
      }

      this.scene.playSound(SoundEffect.OVERGAME.getId(), true, false);
      // Shows one life fewer, floored at 0: lives 3 reads "x2" and lives 0 reads "x0"; lives
      // itself is not changed here.
      this.scene.lifeText.setText((new StringBuilder("x")).append(String.valueOf(this.scene.lives > 0?this.scene.lives - 1:0)).toString());
      // canContinue and canReplay are false; the last flag follows continuousMode.
      this.scene.showResult(this.scene.gameMode, this.scene.getStringResource(R.string.loseGame), this.scene.score, this.scene.getBestScore(this.scene.gameMode), true, false, false, this.scene.continuousMode);
   }
}
