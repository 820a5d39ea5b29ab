/*
 * Booster that moves the ball field up. When taken and the lowest ball is below y 348, it shows a
 * toast, moves every ball up 232 pixels over 3 seconds and clears isFinished after a 3-second
 * timer. A taken press with the lowest ball at or above 348 only clears isFinished; an untaken
 * press opens the purchase dialog.
 */
package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.common.GameStats;
import com.peltaro.fruitshooting.entity.BoosterButton;
import com.peltaro.fruitshooting.entity.Enemy;
import com.peltaro.fruitshooting.ui.dialogs.ItemType;
import com.peltaro.fruitshooting.core.Messages;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class PushItemButton extends BoosterButton {
   final GameScene scene;

   PushItemButton(GameScene scene, float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, ItemType t) {
      super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager, t);
      this.scene = scene;
   }

   @Override
   public void onPressed(boolean isTaken) {
      this.scene.wasInputBlocked = true;
      this.scene.inputEnabled = false;
      if(isTaken) {
         // consumeCount() runs before the position check, while the pushButton count drops only
         // when the push happens.
         this.consumeCount();
         if(this.scene.lowestBallY > 348.0F) {
            this.scene.pushButton.setCount(this.scene.pushButton.getCount() - 1);
            this.scene.showToast("S\u1eed d\u1ee5ng push");
            // The 3-second timer matches the 3-second move; PushEndCallback clears isFinished.
            this.registerUpdateHandler(new TimerHandler(3.0F, new PushEndCallback(this)));

            for(int i = 0; i < this.scene.balls.size(); ++i) {
               // Each ball keeps its x and ends 232 above where it started, so y 500 becomes 268.
               this.scene.balls.get(i).registerEntityModifier(new MoveModifier(3.0F, this.scene.balls.get(i).getX(), this.scene.balls.get(i).getX(), this.scene.balls.get(i).getY(), this.scene.balls.get(i).getY() - 232.0F));
            }
         } else {
            this.scene.isFinished = false;
         }
      } else {
         GameStats.muted = false;
         this.scene.showPurchaseDialog(this.scene.resources.activity, this.scene, this.scene.getStringResource(R.string.buy_push), 15000, false, ItemType.PUSH, Messages.messages[2]);
      }

   }
}
