package com.peltaro.fruitshooting.gameplay;

import org.andengine.c.c_2;

class LevelStartCallback extends org.andengine.c.a.b {

    final GameScene2 scene;

    LevelStartCallback(GameScene2 gameScene2, float duration, org.andengine.c.a.c pTimerCallback) {
        super(duration, pTimerCallback);
        scene = gameScene2;
    }

    /**
     * nextBallPreview takes nextBall's i() value and shooter gets c(true) before the base a()
     * runs.
     */
    @Override
    protected void a(c_2 pMoveByModifier) {
        scene.nextBallPreview.c(false);
        scene.nextBallPreview.a(scene.nextBall.i());
        scene.shooter.c(true);
        super.a(pMoveByModifier);
    }

}
