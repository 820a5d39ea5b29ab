/*
 * Shows tile 0 or 1 at random and, on launch, moves along Y by the given distance over 1.2.
 * LaunchModifier then queues LaunchEndRunnable, which calls reset on the update thread to clear
 * modifiers and handlers, stop updates, detach and dispose the sprite.
 */
package com.peltaro.fruitshooting.entity;

import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LaunchableSprite
        extends TiledSprite {

    public LaunchableSprite(float x, float y, float width, float height, ITiledTextureRegion textureRegion, VertexBufferObjectManager vbo) {
        super(x, y, width, height, textureRegion, vbo);
        this.setCurrentTileIndex(new Random().nextInt(2));
    }

    final void reset() {
        this.clearEntityModifiers();
        this.clearUpdateHandlers();
        this.setIgnoreUpdate(true);
        this.detachSelf();
        // The isDisposed check keeps a repeated reset from disposing twice.
        if(!this.isDisposed()) {
            this.dispose();
        }

    }

    public void launch(float distance, Engine engine) {
        // From and to X are both getX(), so only getY() changes, by distance, over 1.2.
        LaunchModifier mod = new LaunchModifier(this, 1.2F, this.getX(), this.getX(), this.getY(), this.getY() + distance, engine);
        this.registerEntityModifier(mod);
    }
}
