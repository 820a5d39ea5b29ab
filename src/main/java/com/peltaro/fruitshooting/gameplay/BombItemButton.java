/*
 * Booster button that arms the next shot as a bomb. When the item is taken and the button is fully
 * opaque, it spends one bomb, sets bombShot, dims the button to half alpha and attaches an
 * animated bomb sprite to the loaded ball. Otherwise, when the stored bomb count is zero or less,
 * it opens the purchase dialog.
 */
package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.common.GameStats;
import com.peltaro.fruitshooting.entity.BoosterButton;
import com.peltaro.fruitshooting.ui.dialogs.ItemType;
import com.peltaro.fruitshooting.core.Messages;
import com.awgame.tracker.PreferenceStore;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class BombItemButton extends BoosterButton {
   final GameScene scene;

   BombItemButton(GameScene scene, float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, ItemType t) {
      super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager, t);
      this.scene = scene;
   }

   /**
    * Every press sets wasInputBlocked and clears inputEnabled, whether or not a bomb is used.
    */
   @Override
   public void onPressed(boolean isTaken) {
      this.scene.wasInputBlocked = true;
      this.scene.inputEnabled = false;
      // Acts only when the item is taken and getAlpha() is exactly 1.0.
      if(isTaken && this.getAlpha() == 1.0F) {
         this.consumeCount();
         this.scene.bombButton.setCount(this.scene.bombButton.getCount() - 1);
         this.scene.bombShot = true;
         // Half alpha makes the getAlpha() == 1.0 check fail, so later presses cannot arm a second
         // bomb until alpha is set back to 1.
         this.scene.bombButton.setAlpha(0.5F);
         // Local position (0, -18) on loadedBall, since the sprite is attached as its child and
         // moves with the ball.
         AnimatedSprite bomb = new AnimatedSprite(0.0F, -18.0F, 108.0F, 80.0F, this.scene.resources.bomb, this.scene.resources.vertexBufferManager);
         bomb.setScale(1.1F);
         bomb.animate(200L);
         this.scene.loadedBall.attachChild(bomb);
      } else if(PreferenceStore.getInstance(this.scene.resources.activity).getInt("btMoomNumber", 0) <= 0) {
         GameStats.muted = false;
         this.scene.showPurchaseDialog(this.scene.resources.activity, this.scene, this.scene.getStringResource(R.string.buy_bomb), 15000, false, ItemType.BOMB, Messages.messages[2]);
      }

   }
}
