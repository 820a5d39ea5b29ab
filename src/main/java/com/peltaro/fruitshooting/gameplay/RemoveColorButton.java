/*
 * Booster button that takes one color out of play. Every grid cell whose value equals scene.level
 * - 1 is emptied and recorded, loose balls are dropped, the first cleared spot gets the explosion,
 * and the shooter and next ball are moved off that color before level drops by one. This happens
 * only on an enabled press with level above 3 while the bird is active.
 */
package com.peltaro.fruitshooting.gameplay;

import android.graphics.Point;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.core.Messages;
import com.peltaro.fruitshooting.entity.BoosterButton;
import com.peltaro.fruitshooting.ui.dialogs.ItemType;

import java.util.ArrayList;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class RemoveColorButton extends BoosterButton {

    final GameScene2 scene;

    RemoveColorButton(GameScene2 gameScene2, float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, ItemType itemType) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager, itemType);
        scene = gameScene2;
    }

    @Override
    public void onPressed(boolean isEnable) {
        scene.wasTouched = true;
        scene.canShoot = false;

        // On success nothing more happens unless level is above 3 and bird.isActive() is true. A failed
        // result always shows the dialog.
        if (isEnable) {
            if (scene.level > 3) {
                if (scene.bird.isActive()) {
                    consumeCount();
                    scene.removeColorButton.setCount(scene.removeColorButton.getCount() - 1);

                    // poppingCells is replaced with a new list, so it holds only the cells emptied
                    // by this press, in scan order: row 0 first, columns left to right within each
                    // row.
                    scene.poppingCells = new ArrayList();

                    for (int ix2 = 0; ix2 < scene.gridColors[0].length; ix2++) {
                        for (int ix = 0; ix < scene.gridColors.length; ix++) {
                            if (scene.gridColors[ix][ix2] != GameScene2.blockHidden) {
                                if (scene.gridColors[ix][ix2] == scene.level - 1) {
                                    // The ball stays in gridBalls, flagged hit, so its getX() and getY()
                                    // can still be read below.
                                    scene.gridBalls[ix][ix2].hit = true;
                                    scene.gridColors[ix][ix2] = GameScene2.blockHidden; //empty that place
                                    Point mPoint = new Point(ix, ix2);
                                    scene.poppingCells.add(mPoint);
                                }
                            }
                        }
                    }

                    scene.connectedCells.clear();

                    scene.dropDisconnected();
                    // If no cell had that color, no explosion is shown, but the charge, the
                    // shooter and next-ball changes and the level drop still go ahead.
                    if (scene.poppingCells.size() > 0) {

                        // The explosion is placed at the first recorded cell, the leftmost match
                        // in the topmost row.
                        scene.explodeMatched(scene.gridBalls[scene.poppingCells.get(0).x][scene.poppingCells.get(0).y].getX(), scene.gridBalls[scene.poppingCells.get(0).x][scene.poppingCells.get(0).y].getY(), false);
                    }
                    //Set Shooter and Next ball to lower levels
                    if (scene.shooter.getCurrentTileIndex() == scene.level - 1) {
                        scene.shooter.setCurrentTileIndex(scene.level - 2);
                    }

                    if (scene.nextBall.getCurrentTileIndex() == scene.level - 1) {
                        scene.nextBall.setCurrentTileIndex(scene.level - 2);
                        scene.nextBallPreview.setCurrentTileIndex(scene.level - 2);
                    }
                    scene.level--;
                    // The label uses the lowered level minus 2: from level 5, level becomes 4 and
                    // the text ends in 2.
                    scene.showLevelText(new StringBuilder(String.valueOf(scene.getStringResource(R.string.level))).append(String.valueOf(scene.level - 2)).toString()); //Show Text

                }
            }
        } else {
            scene.showPurchaseDialog(scene.resources.activity, scene, scene.getStringResource(R.string.buy_remove_ball), 15000, false, ItemType.REMOVE_COLOR, Messages.messages[2]);
        }
    }
}
