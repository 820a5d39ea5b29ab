package com.peltaro.fruitshooting.gameplay;

import org.andengine.input.a.a_2;

class TouchSprite extends org.andengine.c.e.e {

    final GameScene2 scene;

    TouchSprite(GameScene2 gameScene2, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
        scene = gameScene2;
    }

    @Override
    public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        scene.wasTouched = true;
        scene.canShoot = false;

        // When f() holds, the scene is paused before showGameOver, and the base handler still runs after
        // either path.
        if (pSceneTouchEvent.f()) {
            scene.d(true);
            scene.showGameOver(scene.resources.activity);
        }

        return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
}
