/*
 * Booster button that keeps scene.locked true for 15 seconds. A press that is enabled and at full
 * alpha spends a charge, lowers scene.iceButton's count, dims it to 0.5, sets locked and lays an
 * ice overlay on the HUD that fades from alpha 1 to 0 over those 15 seconds. A 15-second
 * TimerHandler on this button then runs IceTimerCallback, which clears locked, restores full alpha
 * and disposes the overlay.
 */
package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.core.Messages;
import com.peltaro.fruitshooting.entity.BoosterButton;
import com.peltaro.fruitshooting.ui.dialogs.ItemType;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class IceButton extends BoosterButton {
    final GameScene2 scene;


    IceButton(GameScene2 gameScene2, float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, ItemType itemType) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager, itemType);
        scene = gameScene2;
    }

    @Override
    public void onPressed(boolean isEnable) {
        scene.wasTouched = true;
        scene.canShoot = false;

        // Use needs isEnable and getAlpha() exactly 1f. locked stays true until IceTimerCallback
        // runs.
        if (isEnable && getAlpha() == 1f) {
            consumeCount();
            scene.iceButton.setCount(scene.iceButton.getCount() - 1);
            scene.iceButton.setAlpha(0.5f);
            scene.locked = true;
            // The sprite spans 59 to width - 59, so width 720 gives 602 wide. Its height is
            // dangerLine.getY().
            final Sprite iceSprite = new Sprite(59,0, scene.resources.screenWidth - 59 * 2, scene.dangerLine.getY(), scene.resources.iceEffect,scene.resources.vertexBufferManager);
            scene.hud.attachChild(iceSprite);
            iceSprite.registerEntityModifier(new AlphaModifier(15f, 1f, 0));
            registerUpdateHandler(new TimerHandler(15f, new IceTimerCallback(this,iceSprite))); //Stops everything for 15 seconds
        } else if (scene.iceButton.getAlpha() == 1f) {
            scene.showPurchaseDialog(scene.resources.activity, scene, scene.getStringResource(R.string.buy_ice), 15000, false, ItemType.ICE, Messages.messages[2]);
        }
    }
}
