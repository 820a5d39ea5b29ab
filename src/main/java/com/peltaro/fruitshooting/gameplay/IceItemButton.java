/*
 * Booster button for the ice effect. A taken press on a fully opaque button spends one ice item,
 * sets iceActive, dims the button to half alpha and attaches an overlay to the HUD that fades from
 * 1 to 0 over 15 seconds; a 15-second timer with IceEndCallback then ends the effect. An untaken
 * press on a fully opaque button opens the purchase dialog instead.
 */
package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.common.GameStats;
import com.peltaro.fruitshooting.entity.BoosterButton;
import com.peltaro.fruitshooting.ui.dialogs.ItemType;
import com.peltaro.fruitshooting.core.Messages;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class IceItemButton extends BoosterButton {
   final GameScene scene;

   IceItemButton(GameScene scene, float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, ItemType t) {
      super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager, t);
      this.scene = scene;
   }

   /**
    * Every press sets wasInputBlocked and clears inputEnabled, whether or not ice is used.
    */
   @Override
   public void onPressed(boolean isTaken) {
      this.scene.wasInputBlocked = true;
      this.scene.inputEnabled = false;
      // Half alpha marks an active effect, so presses during the 15 seconds neither start a second
      // use nor open the purchase dialog.
      if(isTaken && this.getAlpha() == 1.0F) {
         this.consumeCount();
         this.scene.iceButton.setCount(this.scene.iceButton.getCount() - 1);
         this.scene.iceButton.setAlpha(0.5F);
         this.scene.iceActive = true;
         // The overlay starts at x 59 and spans the screen width minus 118, so 800 gives 682; its
         // height is dangerLine.getY().
         Sprite group = new Sprite(59.0F, 0.0F, this.scene.resources.screenWidth - 118, this.scene.dangerLine.getY(), this.scene.resources.iceEffect, this.scene.resources.vertexBufferManager);
         this.scene.hud.attachChild(group);
         group.registerEntityModifier(new AlphaModifier(15.0F, 1.0F, 0.0F));
         // The fade and the timer share the same 15 seconds, so the overlay reaches alpha 0 as the
         // callback disposes it.
         this.registerUpdateHandler(new TimerHandler(15.0F, new IceEndCallback(this, group)));
      } else if(this.scene.iceButton.getAlpha() == 1.0F) {
         GameStats.muted = false;
         this.scene.showPurchaseDialog(this.scene.resources.activity, this.scene, this.scene.getStringResource(R.string.buy_ice), 15000, false, ItemType.ICE, Messages.messages[2]);
      }

   }
}
