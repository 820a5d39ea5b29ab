package com.peltaro.fruitshooting.gameplay;

import com.awgame.tracker.PreferenceStore;

import org.andengine.input.a.a_2;

class AudioToggleSprite2 extends org.andengine.c.e.f {

    final GameScene2 scene;

    AudioToggleSprite2(GameScene2 gameScene2, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.c pTiledTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
        scene = gameScene2;
    }

    @Override
    public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        scene.wasTouched = true;
        scene.canShoot = false;
        // When f() holds, i() 0 switches to a(1) and stores true under "audioGame". Any other i()
        // switches to a(0) and stores false. The preference is written through the application
        // context.
        if (pSceneTouchEvent.f()) {
            if (i() == 0) {
                a(1);
                PreferenceStore.getInstance(scene.resources.activity.getApplicationContext()).putBoolean("audioGame", true);
            } else {
                a(0);
                PreferenceStore.getInstance(scene.resources.activity.getApplicationContext()).putBoolean("audioGame", false);
            }
        }
        return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
}
