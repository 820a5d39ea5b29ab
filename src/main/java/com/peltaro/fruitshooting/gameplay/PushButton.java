package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.core.Messages;
import com.peltaro.fruitshooting.entity.BoosterButton;
import com.peltaro.fruitshooting.ui.dialogs.ItemType;

class PushButton extends BoosterButton {
    final GameScene2 scene;


    PushButton(GameScene2 gameScene2, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, ItemType itemType) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager, itemType);
        scene = gameScene2;
    }

    @Override
    public void onPressed(boolean _resultSuccess) {
        scene.wasTouched = true;
        scene.canShoot = false;

        if (_resultSuccess && s() == 1f) {
            // consumeCount() runs on every accepted press. The count change, timer and ball moves
            // happen only when ceilingY exceeds half the height, above 400 at height 800.
            consumeCount();

            if (scene.ceilingY > scene.resources.screenHeight / 2) {
                scene.pushButton.setCount(scene.pushButton.getCount() - 1);
                e(0.5f);
                // The 3-second timer outlasts the 2.5f given to each ball, whose target is its own
                // q() - 232.
                a(new org.andengine.b.b.c.b(3, new PushTimerCallback(this)));

                for (int ix = 0; ix < scene.balls.size(); ix++) {
                    scene.balls.get(ix).a(new org.andengine.c.a.j(2.5f, scene.balls.get(ix).p(), scene.balls.get(ix).p(), scene.balls.get(ix).q(), scene.balls.get(ix).q() - 232));
                }
            }
            else {
                scene.animating = false;
            }
        } else {
            if (s() == 1f){
                scene.showPurchaseDialog(scene.resources.activity, scene, scene.getStringResource(R.string.buy_push), 15000, false, ItemType.PUSH, Messages.messages[2]);
            }
        }

    }
}
