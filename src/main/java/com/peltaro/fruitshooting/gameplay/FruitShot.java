/*
 * A fired fruit that, on each frame until finished, bounces off the side walls and then picks its
 * landing cell in the scene's grid. Side walls sit at x 60 and screenWidth - 118. Once the shot
 * rises past lowestBallY + 70, it either snaps into a column of the first row on reaching the
 * bottom of topBar, or attaches next to a ball whose centre is within 53 of its own, scanning
 * scene.balls from the end. A landing calls finish(), sets scene.inputEnabled and usually asks
 * scene.placeBall for a position, column and row. The superclass update runs every frame after
 * this logic.
 */
package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.entity.HomingSprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class FruitShot extends HomingSprite {

    /**
     * Shared game state read and written here: resources, balls, grid, colorGrid, topBar,
     * lowestBallY, inputEnabled and placeBall.
     */
    final GameScene scene;
    /**
     * Passed unchanged to each placeBall call.
     */
    private final boolean bomb;

    FruitShot(GameScene scene, float x, float y, float width, float height, ITextureRegion textureRegion, VertexBufferObjectManager vertexBuffer, float targetX, float targetY, boolean bomb) {
        super(x, y, width, height, textureRegion, vertexBuffer, targetX, targetY);
        this.scene = scene;
        this.bomb = bomb;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {

        // Bounce and landing logic run only while the shot is unfinished; super.onManagedUpdate
        // below still runs every frame.
        if (!isFinished()) {
            // bounce off the side walls
            if (mX <= 60) {
                // The shot is reversed only while its X velocity is negative, so staying inside
                // the wall band for several frames does not flip it back and forth; at zero or
                // positive velocity applyVelocity is called instead.
                if (getVelocityX() >= 0) {
                    applyVelocity();
                } else {
                    reverseVelocity();
                }
            } else if (mX >= scene.resources.screenWidth - 118) {
                if (getVelocityX() >= 0) {
                    reverseVelocity();
                } else {
                    applyVelocity();
                }
            }

            // Contact tests start only once getY() is less than lowestBallY + 70.
            if (getY() < scene.lowestBallY + 70) {
                // reached the top: snap into a column of the first row
                if (getY() <= scene.topBar.getY() + scene.topBar.getHeight()) {
                    // Nine columns, each 58 wide, start at 59. getX() + 29 picks the column: getX() =
                    // 150 gives 179, which lies inside 175..233, so i = 2.
                    int i = 0;
                    for (i = 0; i < 9; i++) {
                        // Both bounds are strict, so a centre on a boundary matches no column:
                        // getX() = 88 gives 117 = 59 + 58, the loop ends with i = 9 and the shot
                        // falls to column 0.
                        if (getX() + 29 > 59 + i * 58
                                && getX() + 29 < 59
                                + 58 * (i + 1)) {
                            break;
                        }
                    }
                    // no column matched: fall back to the first one
                    if (i == 9) {
                        i = 0;
                    }
                    // Input is re-enabled here, before any placeBall, so it comes back even when no
                    // cell is requested below.
                    finish();
                    scene.inputEnabled = true;
                    // -1 in colorGrid marks a free cell. The placed x is the column's left edge, 59
                    // + i * 58, and y is 6 below topBar's getY() + getHeight().
                    if (scene.colorGrid[i][0] == -1) {
                        scene.placeBall(59 + i
                                * 58, scene.topBar.getY()
                                + scene.topBar.getHeight() + 6, getType(), i, 0, bomb);

                    } else if (getX() < scene.grid[i][0].getX()
                            && i > 1) {
                        // An occupied cell shifts one column left only when getX() is left of it and
                        // i > 1. Otherwise it shifts right when i < 8. At i == 8 with no left
                        // shift, no ball is placed.
                        scene.placeBall(59 + (i - 1)
                                * 58, scene.topBar.getY()
                                + scene.topBar.getHeight() + 6, getType(), i - 1,
                                0, bomb);

                    } else if (i < 8) {
                        // Neighbour to the right: i = 3 places at x 59 + 4 * 58 = 291 in column 4.
                        scene.placeBall(59 + (i + 1)
                                * 58, scene.topBar.getY()
                                + scene.topBar.getHeight() + 6, getType(), i + 1,
                                0, bomb);

                    }

                } else {
                    // snap next to the first ball that was hit
                    for (int i = scene.balls.size() - 1; i >= 0; i--) {
                        // Both centres are recomputed for each ball, from getX() and getY() plus
                        // half the width and height.
                        float m1X = getX()
                                + getWidth() / 2;
                        float m1Y = getY() + getHeight()
                                / 2;

                        float m2X = scene.balls.get(i).getX()
                                + scene.balls.get(i).getWidth() / 2;
                        float m2Y = scene.balls.get(i).getY()
                                + scene.balls.get(i).getHeight() / 2;
                        // The distance is cut to an int, so 53.9 becomes 53 and still counts as
                        // contact.
                        int distance = (int) Math.sqrt((m1Y - m2Y) * (m1Y - m2Y)
                                + (m1X - m2X) * (m1X - m2X));
                        // Every branch below ends in break, so only the first ball in contact,
                        // counting from the end of the list, decides the landing.
                        if (distance <= 53) {

                            // Position is read once here and used for the row and side tests
                            // below.
                            float x = getX();
                            float y = getY();
                            finish();
                            scene.inputEnabled = true;
                            // Lower than a quarter of the hit ball's getHeight() below its getY(): place in
                            // the next row (getY() + 64, x ± 29). Otherwise try the same row first.
                            if (!(y < scene.balls.get(i).getY()
                                    + scene.balls.get(i).getHeight() / 4)) {

                                // A shot to the right of the hit ball goes to its lower right;
                                // otherwise it goes to its lower left.
                                if (x > scene.balls.get(i).getX()) {


                                    // Next-row placement is x + 29 and y + 64. Even rows keep the
                                    // column index and odd rows use column + 1: a ball at row 2,
                                    // column 5, x 465, y 100 gives x 494, y 164, column 5, row 3.
                                    if (scene.balls.get(i).getRow() % 2 == 0) {

                                        // At column 8 the placement goes to the lower left
                                        // instead, x - 29 with column - 1.
                                        if (scene.balls.get(i).getColumn() == 8) {
                                            scene.placeBall(scene.balls.get(i).getX() - 29, scene.balls.get(i).getY() + 64,
                                                    getType(), scene.balls.get(i).getColumn() - 1, scene.balls.get(i).getRow() + 1, bomb);


                                        } else {
                                            scene.placeBall(scene.balls.get(i).getX() + 29, scene.balls.get(i).getY() + 64,
                                                    getType(), scene.balls.get(i).getColumn(), scene.balls.get(i).getRow() + 1, bomb);


                                        }

                                    } else {

                                        scene.placeBall(scene.balls.get(i).getX() + 29, scene.balls.get(i).getY() + 64,
                                                getType(), scene.balls.get(i).getColumn() + 1, scene.balls.get(i).getRow() + 1, bomb);


                                    }
                                    break;
                                } else {


                                    // Lower left: even rows use column - 1, odd rows keep the
                                    // column; at column 0 on an even row it goes to the lower
                                    // right instead.
                                    if (scene.balls.get(i).getRow() % 2 == 0) {

                                        if (scene.balls.get(i).getColumn() == 0) {
                                            scene.placeBall(scene.balls.get(i).getX() + 29, scene.balls.get(i).getY() + 64,
                                                    getType(), scene.balls.get(i).getColumn(), scene.balls.get(i).getRow() + 1, bomb);


                                        } else {
                                            scene.placeBall(scene.balls.get(i).getX() - 29, scene.balls.get(i).getY() + 64,
                                                    getType(), scene.balls.get(i).getColumn() - 1, scene.balls.get(i).getRow() + 1, bomb);

                                        }

                                    } else {
                                        scene.placeBall(scene.balls.get(i).getX() - 29, scene.balls.get(i).getY() + 64,
                                                getType(), scene.balls.get(i).getColumn(), scene.balls.get(i).getRow() + 1, bomb);


                                    }
                                    break;
                                }
                            } else {

                                // Same-row case: try the free cell beside the hit ball first, and
                                // fall back to the next-row rules only when that cell is taken.
                                if (x > scene.balls.get(i).getX()) {


                                    // Column 8 has no right neighbour, so the shot goes to the
                                    // next row at x + 29 with the same column.
                                    if (scene.balls.get(i).getColumn() == 8) {

                                        scene.placeBall(scene.balls.get(i).getX() + 29, scene.balls.get(i).getY() + 64,
                                                getType(), scene.balls.get(i).getColumn(), scene.balls.get(i).getRow() + 1, bomb);


                                    } else {
                                        // A ball at column 3, row 1 with colorGrid[4][1] == -1
                                        // places the shot at x + 58, y + 6, column 4, row 1.
                                        if (scene.colorGrid[scene.balls.get(i).getColumn() + 1][scene.balls.get(i).getRow()] == -1) {
                                            scene.placeBall(scene.balls.get(i).getX() + 58,
                                                    scene.balls.get(i).getY() + 6,
                                                    getType(), scene.balls.get(i).getColumn() + 1, scene.balls.get(i).getRow(), bomb);

                                        } else {
                                            // Right neighbour is taken: same lower-right rules as
                                            // above.
                                            if (scene.balls.get(i).getRow() % 2 == 0) {

                                                if (scene.balls.get(i).getColumn() == 8) {
                                                    scene.placeBall(scene.balls.get(i).getX() - 29, scene.balls.get(i).getY() + 64,
                                                            getType(), scene.balls.get(i).getColumn() - 1, scene.balls.get(i).getRow() + 1, bomb);


                                                } else {
                                                    scene.placeBall(scene.balls.get(i).getX() + 29, scene.balls.get(i).getY() + 64,
                                                            getType(), scene.balls.get(i).getColumn(), scene.balls.get(i).getRow() + 1, bomb);


                                                }

                                            } else {

                                                scene.placeBall(scene.balls.get(i).getX() + 29, scene.balls.get(i).getY() + 64,
                                                        getType(), scene.balls.get(i).getColumn() + 1, scene.balls.get(i).getRow() + 1, bomb);


                                            }
                                        }
                                    }
                                    break;

                                } else {

                                    // Column 0 has no left neighbour, so the shot goes to the next
                                    // row at x - 29 with the same column.
                                    if (scene.balls.get(i).getColumn() == 0) {

                                        scene.placeBall(scene.balls.get(i).getX() - 29, scene.balls.get(i).getY() + 64,
                                                getType(), scene.balls.get(i).getColumn(), scene.balls.get(i).getRow() + 1, bomb);

                                    } else {
                                        // Free left neighbour: placed at x - 58, y + 6 in column -
                                        // 1 of the same row.
                                        if (scene.colorGrid[scene.balls.get(i).getColumn() - 1][scene.balls.get(i).getRow()] == -1) {
                                            scene.placeBall(scene.balls.get(i).getX() - 58,
                                                    scene.balls.get(i).getY() + 6,
                                                    getType(), scene.balls.get(i).getColumn() - 1, scene.balls.get(i).getRow(), bomb);

                                        } else {
                                            // Left neighbour is taken: same lower-left rules as
                                            // above.
                                            if (scene.balls.get(i).getRow() % 2 == 0) {

                                                if (scene.balls.get(i).getColumn() == 0) {
                                                    scene.placeBall(scene.balls.get(i).getX() + 29, scene.balls.get(i).getY() + 64,
                                                            getType(), scene.balls.get(i).getColumn(), scene.balls.get(i).getRow() + 1, bomb);


                                                } else {
                                                    scene.placeBall(scene.balls.get(i).getX() - 29, scene.balls.get(i).getY() + 64,
                                                            getType(), scene.balls.get(i).getColumn() - 1, scene.balls.get(i).getRow() + 1, bomb);


                                                }

                                            } else {

                                                scene.placeBall(scene.balls.get(i).getX() - 29, scene.balls.get(i).getY() + 64,
                                                        getType(), scene.balls.get(i).getColumn(), scene.balls.get(i).getRow() + 1, bomb);


                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs on every frame, including the one in which finish() was called.
        super.onManagedUpdate(pSecondsElapsed);
    }

}
