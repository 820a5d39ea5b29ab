package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.core.Messages;
import com.peltaro.fruitshooting.entity.BoosterButton;
import com.peltaro.fruitshooting.ui.dialogs.ItemType;

class IceButton extends BoosterButton {
    final GameScene2 scene;


    IceButton(GameScene2 gameScene2, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, ItemType itemType) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager, itemType);
        scene = gameScene2;
    }

    @Override
    public void onPressed(boolean _resultSuccess) {
        scene.wasTouched = true;
        scene.canShoot = false;

        // Use needs _resultSuccess and s() exactly 1f. locked stays true until IceTimerCallback
        // runs.
        if (_resultSuccess && s() == 1f) {
            consumeCount();
            scene.iceButton.setCount(scene.iceButton.getCount() - 1);
            scene.iceButton.e(0.5f);
            scene.locked = true;
            // The sprite spans 59 to width - 59, so width 720 gives 602 wide. Its height is
            // dangerLine.q().
            final org.andengine.c.e.e iceSprite = new org.andengine.c.e.e(59,0, scene.resources.screenWidth - 59 * 2, scene.dangerLine.q(), scene.resources.iceEffect,scene.resources.vertexBufferManager);
            scene.entityScene.b(iceSprite);
            // This 15f matches the 15f timer below, so change both together.
            iceSprite.a(new org.andengine.c.a.a(15f, 1f, 0));
            a(new org.andengine.b.b.c.b(15f, new IceTimerCallback(this,iceSprite))); //Stops everything for 15 seconds
        } else if (scene.iceButton.s() == 1f) {
            scene.showPurchaseDialog(scene.resources.activity, scene, scene.getStringResource(R.string.buy_ice), 15000, false, ItemType.ICE, Messages.messages[2]);
        }
    }
}
