/*
 * Shows one chosen tile, scales it from 0.5 to 2.5 while moving it along Y over 1.2, then lets
 * ComboModifier and ComboEndRunnable call reset on the update thread. reset strips modifiers and
 * handlers, stops updates, detaches the sprite and disposes it.
 */
package com.peltaro.fruitshooting.entity;

import org.andengine.engine.Engine;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ComboSprite
        extends TiledSprite {

    public ComboSprite(float x, float y, float width, float height, ITiledTextureRegion textureRegion, VertexBufferObjectManager vbo, int tileIndex) {
        super(x, y, width, height, textureRegion, vbo);
        this.setCurrentTileIndex(tileIndex);
    }

    final void reset() {
        this.clearEntityModifiers();
        this.clearUpdateHandlers();
        this.setIgnoreUpdate(true);
        this.detachSelf();
        // The isDisposed check keeps a repeated reset from disposing the sprite twice.
        if(!this.isDisposed()) {
            this.dispose();
        }

    }

    public void launch(float distance, Engine engine) {
        // Both parallel children last 1.2, so they end together; X stays at getX() and getY() moves by
        // distance.
        ComboModifier mod = new ComboModifier(this, new IEntityModifier[]{new MoveModifier(1.2F, this.getX(), this.getX(), this.getY(), this.getY() + distance), new ScaleModifier(1.2F, 0.5F, 2.5F)}, engine);
        this.registerEntityModifier(mod);
    }
}
