package com.peltaro.fruitshooting.gameplay;

import org.andengine.c.c_2;

/**
 * Adds no behaviour of its own; it forwards to the superclass and keeps the scene.
 */
class SceneEventHandler extends org.andengine.c.a.m {

    final GameScene scene;

    SceneEventHandler(GameScene scene, org.andengine.c.a.g... objects) {
        super(objects);
        this.scene = scene;
    }

    @Override
    protected void a(c_2 object) {
        super.a(object);
    }
}
