/*
 * Sequence modifier that runs the given modifiers in order and holds the GameScene; its finish
 * hook only defers to the parent, so it adds no behaviour beyond that stored reference.
 */
package com.peltaro.fruitshooting.gameplay;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

class SceneEventHandler extends SequenceEntityModifier {

    final GameScene scene;

    SceneEventHandler(GameScene scene, IEntityModifier... objects) {
        super(objects);
        this.scene = scene;
    }

    @Override
    protected void onModifierFinished(IEntity object) {
        super.onModifierFinished(object);
    }
}
