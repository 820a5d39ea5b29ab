/*
 * A two-frame tiled sprite that works as the game-audio switch: after a press, its current tile
 * matches the boolean it last wrote to the "audioGame" preference, and each press flips both
 * together.
 */
package com.peltaro.fruitshooting.gameplay;

import com.awgame.tracker.PreferenceStore;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class AudioToggleSprite2 extends TiledSprite {

    final GameScene2 scene;

    AudioToggleSprite2(GameScene2 gameScene2, float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
        scene = gameScene2;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Every touch event, down, move or up, marks the scene as touched and blocks shooting,
        // even though only the down event flips the switch.
        scene.wasTouched = true;
        scene.canShoot = false;
        // When isActionDown() holds, getCurrentTileIndex() 0 switches to setCurrentTileIndex(1)
        // and stores true under "audioGame". Any other getCurrentTileIndex() switches to
        // setCurrentTileIndex(0) and stores false. The preference is written through the
        // application context.
        if (pSceneTouchEvent.isActionDown()) {
            if (getCurrentTileIndex() == 0) {
                setCurrentTileIndex(1);
                PreferenceStore.getInstance(scene.resources.activity.getApplicationContext()).putBoolean("audioGame", true);
            } else {
                setCurrentTileIndex(0);
                PreferenceStore.getInstance(scene.resources.activity.getApplicationContext()).putBoolean("audioGame", false);
            }
        }
        // The result comes from the base TiledSprite handler for every action; this override adds
        // no return value of its own.
        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
}
