/*
 * Booster button that arms the next shot as a bomb. A press that is enabled and at full alpha
 * spends one charge, lowers scene.bombButton's count, sets scene.nextIsBomb, dims the button and
 * attaches an animated bomb sprite to the shooter. Any other press can open the bomb purchase
 * dialog instead.
 */
package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.core.Messages;
import com.peltaro.fruitshooting.entity.BoosterButton;
import com.peltaro.fruitshooting.ui.dialogs.ItemType;
import com.awgame.tracker.PreferenceStore;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class BombButton extends BoosterButton {
    final GameScene2 scene;


    BombButton(GameScene2 gameScene2, float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, ItemType itemType) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager, itemType);
        scene = gameScene2;
    }

    @Override
    public void onPressed(boolean isEnable) {
        scene.wasTouched = true;
        scene.canShoot = false;

        // Presses take effect only while getAlpha() is exactly 1f, and setAlpha(0.5f) is set right after use.
        if (isEnable && getAlpha() == 1f) {
            consumeCount();
            scene.bombButton.setCount(scene.bombButton.getCount() - 1);
            scene.nextIsBomb = true;
            scene.bombButton.setAlpha(0.5f);

            // As a child of the shooter, the sprite's 0, -18 is relative to the shooter, 18 pixels
            // above its top-left corner; animate(200L) gives each frame 200 ms.
            AnimatedSprite mTileSprite = new AnimatedSprite(0, -18, 108, 80, scene.resources.bomb, scene.resources.vertexBufferManager);
            mTileSprite.setScale(1.1f);

            mTileSprite.animate(200L);
            scene.shooter.attachChild(mTileSprite);
        } else {
            // Reached both for disabled presses and for presses while dimmed; the dialog opens
            // only when the stored "btMoomNumber" value, default 0, is zero or less.
            if (PreferenceStore.getInstance(scene.resources.activity).getInt("btMoomNumber", 0) <= 0) {
                scene.showPurchaseDialog(scene.resources.activity, scene, scene.getStringResource(R.string.buy_bomb), 15000, false, ItemType.BOMB, Messages.messages[2]);
            }
        }
    }
}
