/*
 * Booster button that lifts every ball in scene.balls 232 pixels over 2.5 seconds, but only while
 * scene.ceilingY is greater than half the screen height, so a 1280-high screen needs ceilingY
 * above 640. During a push the button stays at 0.5 alpha until a 3-second TimerHandler runs
 * PushTimerCallback, which clears scene.animating and restores full alpha.
 */
package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.core.Messages;
import com.peltaro.fruitshooting.entity.BoosterButton;
import com.peltaro.fruitshooting.ui.dialogs.ItemType;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class PushButton extends BoosterButton {
    final GameScene2 scene;


    PushButton(GameScene2 gameScene2, float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, ItemType itemType) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager, itemType);
        scene = gameScene2;
    }

    @Override
    public void onPressed(boolean isEnable) {
        scene.wasTouched = true;
        scene.canShoot = false;

        if (isEnable && getAlpha() == 1f) {
            // consumeCount() runs before the ceiling test, on every usable press; setCount, the
            // dimming and the lift happen only when the test passes.
            consumeCount();

            if (scene.ceilingY > scene.resources.screenHeight / 2) {
                scene.pushButton.setCount(scene.pushButton.getCount() - 1);
                setAlpha(0.5f);
                // The 3-second timer outlasts the 2.5f given to each ball, whose target is its own
                // getY() - 232.
                registerUpdateHandler(new TimerHandler(3, new PushTimerCallback(this)));

                for (int ix = 0; ix < scene.balls.size(); ix++) {
                    scene.balls.get(ix).registerEntityModifier(new MoveModifier(2.5f, scene.balls.get(ix).getX(), scene.balls.get(ix).getX(), scene.balls.get(ix).getY(), scene.balls.get(ix).getY() - 232));
                }
            }
            else {
                // When the ceiling test fails, nothing moves and only animating is cleared.
                scene.animating = false;
            }
        } else {
            // This branch covers disabled presses and presses during a push; the dialog opens only
            // at full alpha.
            if (getAlpha() == 1f){
                scene.showPurchaseDialog(scene.resources.activity, scene, scene.getStringResource(R.string.buy_push), 15000, false, ItemType.PUSH, Messages.messages[2]);
            }
        }

    }
}
