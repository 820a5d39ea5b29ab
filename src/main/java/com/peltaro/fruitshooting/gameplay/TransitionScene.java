/*
 * Scene that shows a full-screen loading image and holds stage, endless, level and extra. The
 * constructor clears the shared sceneReady flag and registers a 0.5 TimerHandler that does not
 * reset, so RetryTimerCallback fires once with this scene.
 */
package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.manager.EntityFactory;
import com.peltaro.fruitshooting.manager.GameAssets;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

public class TransitionScene extends Scene {
   GameAssets config = GameAssets.getInstance();
   EntityFactory sceneFactory = new EntityFactory();
   int stage;
   boolean endless;
   int level;
   int extra;

    public TransitionScene(int stage, boolean endless, int level,int extra) {
       this.stage = stage;
       this.endless = endless;
       this.level = level;
       this.extra = extra;
       // sceneReady lives on the shared GameAssets instance, so every scene reading it is
       // affected.
       this.config.sceneReady = false;
       this.attachChild(new Sprite(0.0F, 0.0F, this.config.screenWidth, this.config.screenHeight, this.config.loadingRegion, this.config.vertexBufferManager));
       this.registerUpdateHandler(new TimerHandler(0.5F, false, new RetryTimerCallback(this)));
    }

}
