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

        scene.detachSelf();

        // The scene detaches itself (detachSelf()) and is disposed (dispose()) only if not yet
        // disposed (isDisposed()), before the clean-up calls clearEntityModifiers(),
        // clearTouchAreas(), clearUpdateHandlers() and clearChildScene().
        if (!scene.isDisposed()) {
            scene.dispose();
        }

        scene.clearEntityModifiers();
        scene.clearTouchAreas();
        scene.clearUpdateHandlers();
        scene.clearChildScene();

        // Engine and buffer cleanup and System.gc() come last, after every entity is detached.
        scene.resources.engine.getScene().detachSelf();
        scene.resources.engine.clearUpdateHandlers();
        scene.resources.vertexBufferManager.onDestroy();
        System.gc();
    }
}
