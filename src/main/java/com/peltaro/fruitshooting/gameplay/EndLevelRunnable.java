/*
 * Ends a won level: on the final level it adds a lives bonus and shows the finish-game result;
 * otherwise it plays the warning sound, shows the win result and marks the next level in the
 * chapter database.
 */
package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.common.SoundEffect;
import com.peltaro.fruitshooting.manager.ChapterDbHelper;

class EndLevelRunnable implements Runnable {
   final GameScene scene;

   EndLevelRunnable(GameScene scene) {
      this.scene = scene;
   }

   @Override
   public void run() {
      // The final level is index 14, or 15 in continuous mode; continuousMode true with levelIndex
      // 14 takes the else branch.
      if(this.scene.levelIndex >= 14 && (!this.scene.continuousMode || this.scene.levelIndex >= 15)) {
         // Bonus is (lives + 1) * 1000, so lives 2 adds 3000.
         this.scene.score += (this.scene.lives + 1) * 1000;
         // canContinue is true only on this path.
         this.scene.showResult(this.scene.gameMode, this.scene.getStringResource(R.string.finishGame), this.scene.score, this.scene.getBestScore(this.scene.gameMode), false, true, false, this.scene.continuousMode);
      } else {
         this.scene.playSound(SoundEffect.WARNING.getId(), false, false);
         this.scene.showResult(this.scene.gameMode, this.scene.getStringResource(R.string.winGame), this.scene.score, this.scene.getBestScore(this.scene.gameMode), false, false, false, this.scene.continuousMode);
         ChapterDbHelper cd = ChapterDbHelper.getInstance(this.scene.resources.activity);
         // Marks levelIndex + 1 of levelId with true after the result is shown.
         cd.updateChapter(this.scene.levelIndex + 1, this.scene.levelId, true);
      }

   }
}
