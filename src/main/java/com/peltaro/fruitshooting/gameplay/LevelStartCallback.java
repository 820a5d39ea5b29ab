/*
 * A cardinal-spline move, with its duration and path set by the caller, that also swaps which ball
 * is on screen when the path ends, hiding the preview and revealing the shooter.
 */
package com.peltaro.fruitshooting.gameplay;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.CardinalSplineMoveModifier.CardinalSplineMoveModifierConfig;
import org.andengine.entity.modifier.CardinalSplineMoveModifier;

class LevelStartCallback extends CardinalSplineMoveModifier {

    final GameScene2 scene;

    LevelStartCallback(GameScene2 gameScene2, float duration, CardinalSplineMoveModifierConfig path) {
        super(duration, path);
        scene = gameScene2;
    }

    /**
     * nextBallPreview takes nextBall's getCurrentTileIndex() value and shooter gets
     * setVisible(true) before the base onModifierFinished() runs.
     */
    @Override
    protected void onModifierFinished(IEntity pItem) {
        // The preview is hidden first; the tile copy on the next line still applies to the hidden
        // preview.
        scene.nextBallPreview.setVisible(false);
        scene.nextBallPreview.setCurrentTileIndex(scene.nextBall.getCurrentTileIndex());
        scene.shooter.setVisible(true);
        super.onModifierFinished(pItem);
    }

}
