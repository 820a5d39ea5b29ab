/*
 * A sprite that opens the pause dialog when pressed, first stopping the scene's own updates with
 * setIgnoreUpdate(true). Like the other touch controls in this package, it sets wasTouched and
 * clears canShoot on every touch event it receives.
 */
package com.peltaro.fruitshooting.gameplay;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class TouchSprite extends Sprite {

    final GameScene2 scene;

    TouchSprite(GameScene2 gameScene2, float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
        scene = gameScene2;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        scene.wasTouched = true;
        scene.canShoot = false;

        // When isActionDown() holds, the scene is paused before showPauseDialog, and the base handler still runs after
        // either path.
        if (pSceneTouchEvent.isActionDown()) {
            // Nothing in this class calls setIgnoreUpdate(false).
            scene.setIgnoreUpdate(true);
            scene.showPauseDialog(scene.resources.activity);
        }

        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
}
