package com.peltaro.fruitshooting.gameplay;

class LevelResetTask implements Runnable {
    final GameScene2 scene;

    LevelResetTask(GameScene2 gameScene2) {
        scene = gameScene2;
    }

    @Override
    public void run() {
        scene.detachEntity(scene.cannon);
        scene.detachEntity(scene.dangerLine);
        scene.detachEntity(scene.nextBall);
        scene.detachEntity(scene.shooter);
        scene.detachEntity(scene.nextBallPreview);
        scene.detachEntity(scene.birdBall);
        scene.detachEntity(scene.shooterArm);
        scene.detachEntity(scene.bird);

        scene.c();

        // The scene detaches itself (c()) and is disposed (E()) only if not yet disposed (l()),
        // before the clean-up calls w(), g(), v() and f().
        if (!scene.l()) {
            scene.E();
        }

        scene.w();
        scene.g();
        scene.v();
        scene.f();

        // Engine and buffer cleanup and System.gc() come last, after every entity is detached.
        scene.resources.engine.i().c();
        scene.resources.engine.l();
        scene.resources.vertexBufferManager.c();
        System.gc();
    }
}
