package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.common.SoundEffect;
import com.peltaro.fruitshooting.entity.ComboSprite;
import com.peltaro.fruitshooting.entity.Enemy;

class LoseGameCallback implements org.andengine.b.b.c.a {
   final GameScene scene;

   LoseGameCallback(GameScene scene) {
      this.scene = scene;
   }

   @Override
   public void a(org.andengine.b.b.c.b pTimerHandler) {
      // The scene is locked before the effects and the result dialog.
      this.scene.isFinished = true;

      for(int i = 0; i < this.scene.balls.size(); ++i) {
         ((Enemy)this.scene.balls.get(i)).c(false);
         // Kind 8 balls get no explosion sprite.
         if(((Enemy)this.scene.balls.get(i)).kind != 8) {
            // The sprite is centred on the ball: p 100, F 60 and broken.b() 40 give x 110.
            ComboSprite comboExplo = new ComboSprite(((Enemy)this.scene.balls.get(i)).p() + ((Enemy)this.scene.balls.get(i)).F() / 2.0F - this.scene.resources.broken.b() / 2.0F, ((Enemy)this.scene.balls.get(i)).q() + ((Enemy)this.scene.balls.get(i)).G() / 2.0F - this.scene.resources.broken.c() / 2.0F, this.scene.resources.broken.b(), this.scene.resources.broken.c(), this.scene.resources.broken, this.scene.resources.vertexBufferManager, ((Enemy)this.scene.balls.get(i)).kind);
            this.scene.b(comboExplo);
            comboExplo.launch(this.scene.resources.screenHeight, this.scene.resources.engine);
         }
      }

      this.scene.playSound(SoundEffect.OVERGAME.getId(), true, false);
      // Shows one life fewer, floored at 0: lives 3 shows "x2", lives 0 shows "x0".
      this.scene.lifeText.a((new StringBuilder("x")).append(String.valueOf(this.scene.lives > 0?this.scene.lives - 1:0)).toString());
      this.scene.showResult(this.scene.gameMode, this.scene.getStringResource(R.string.loseGame), this.scene.score, this.scene.getBestScore(this.scene.gameMode), true, false, false, this.scene.continuousMode);
   }
}
