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

        scene.resetState();

        // startRound depends on isAnimating() as left by resetState(), and runs before grid,
        // score, power-ups and timers are cleared.
        if (!scene.isAnimating()) {
            scene.startRound();
        }

        scene.clearCells();
        scene.resetScore();
        scene.resetPowerUps();
        scene.resetTimers();

        // Engine and buffer cleanup and System.gc() come last, after every entity is detached.
        scene.resources.engine.i().c();
        scene.resources.engine.l();
        scene.resources.vertexBufferObjectManager.c();
        System.gc();
    }
}
