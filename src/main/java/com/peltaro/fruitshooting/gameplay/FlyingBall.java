/*
 * Moves one fired ball each frame and settles where it ends up. Each unfinished update first keeps
 * it between two side bands, then tests it against the bird's ball, and only in the ceiling zone
 * does it either drop out above the top or scan the grid for a touching ball and hand a
 * neighbouring cell to scene.placeBall. The scene's gridColors and gridBalls are indexed as
 * [column][row] with the same shape, each row index 64 pixels lower than the last. Each of these
 * endings calls finish() and sets scene.canShoot back to true.
 */
package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.common.SoundEffect;
import com.peltaro.fruitshooting.entity.HomingSprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A moving ball that ends in one of three ways: it hits birdBall, passes mY -75, or snaps next to
 * a grid ball. bomb goes unchanged to every placeBall call.
 */
class FlyingBall extends HomingSprite {

    private final boolean bomb;
    final GameScene2 scene;

    FlyingBall(GameScene2 gameScene2, float pX, float pY, float width, float height, ITextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager, float targetX, float targetY, boolean bomb) {
        super(pX, pY, width, height, textureRegion, vertexBufferObjectManager, targetX, targetY);
        scene = gameScene2;
        this.bomb = bomb;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // Once isFinished() is true, no bounce, bird or grid check runs; only the base update
        // does.
        if (isFinished()) {
            super.onManagedUpdate(pSecondsElapsed);
            return;
        }

        // Only two bands on mX act here. At or below 60, a negative X velocity is reversed. At or
        // above width - 118, a non-negative one is. Otherwise applyVelocity runs. With width 720
        // the upper band starts at 602.
        if (mX <= 60) {
            if (getVelocityX() >= 0) {
                applyVelocity();
            } else {
                this.reverseVelocity();
            }
        } else if (mX >= scene.resources.screenWidth - 118) {
            if (getVelocityX() >= 0) {
                this.reverseVelocity();
            } else {
                applyVelocity();
            }
        }

        // The bird check comes before the ceiling checks and runs at any height, so in a frame
        // where both could apply the bird hit wins and no grid cell is taken.
        if (collidesWith(scene.birdBall)) {
            // The X offset nets to bird.getX() + 6 (64 - 58). The effect reads birdBall.getCurrentTileIndex() before
            // birdBall is changed below.
            scene.showComboEffect(scene.bird.getX() + 64f - 58f, scene.bird.getY() + scene.bird.getHeight(), scene.birdBall.getCurrentTileIndex());
            scene.playSound(SoundEffect.BALL_BANG.getId(), true, false);
            scene.birdBall.setVisible(false);
            scene.bird.setExitHandled(true);
            scene.bird.applyGravity();
            // Besides being hidden, birdBall is moved one screen width right and one screen height
            // down from where it was, away from the spot where it was hit.
            scene.birdBall.setPosition(scene.birdBall.getX() + scene.resources.screenWidth, scene.birdBall.getY() + scene.resources.screenHeight);
            // This ending places nothing in the grid, so bomb plays no part on this path.
            finish();
            scene.canShoot = true;
        } else {
            // Grid checks start only once mY is at most ceilingY + 75, so ceilingY 100 gives mY <=
            // 175.
            if (mY <= scene.ceilingY + 75f) {
                // Above -75 is the off-the-top ending; the grid scan below runs only between -75
                // and ceilingY + 75. If no grid ball is close enough, the ball flies on and is
                // checked again next frame.
                if (mY < -75f) {
                    finish(); //This must ensure that bubble which went through ceilend cant hanhe around game still.
                    scene.canShoot = true;
                } else {
                    // Snap the ball into a free cell next to the first grid ball it touches
                    boolean loop = true;
                    // Rows are scanned from the last index back to 0 and columns left to right, so
                    // among several touching grid balls the one in the lowest row, then the
                    // leftmost, is used. Only cells whose gridColors entry is not blockHidden are
                    // looked at, so an all-hidden grid never matches.
                    for (int ix2 = scene.gridColors[0].length - 1; ix2 >= 0 && loop; ix2--) {
                        for (int ix = 0; ix < scene.gridColors.length && loop; ix++) {
                            if (scene.gridColors[ix][ix2] != GameScene2.blockHidden) {
                                float gx, gy, sx, sy;
                                gx = scene.gridBalls[ix][ix2].getX() + (scene.gridBalls[ix][ix2].getWidth() / 2);
                                gy = scene.gridBalls[ix][ix2].getY() + (scene.gridBalls[ix][ix2].getHeight() / 2);
                                sx = getX() + getWidth() / 2;
                                sy = getY() + getHeight() / 2;
                                // Center-to-center distance truncated to int before the test:
                                // centers 30 and 44 apart give sqrt(2836), about 53.25, cut to 53,
                                // which still counts as touching, while 54.0 does not.
                                int distance = (int) Math.sqrt((sx - gx) * (sx - gx) + (sy - gy) * (sy - gy));
                                if (distance <= 53) {
                                    float tmpx, tmpy;
                                    // tmpx and tmpy are this ball's top-left corner, not its
                                    // center; the height and side tests below compare them with
                                    // the grid ball's own top-left getX() and getY().
                                    tmpx = getX();
                                    tmpy = getY();

                                    // finish() and canShoot are set before placeBall is called, on
                                    // every hit path.
                                    finish();
                                    scene.canShoot = true;

                                    // If tmpy is at least the grid ball's getY() plus a quarter of
                                    // its getHeight(), the ball always goes to row ix2 + 1. Otherwise the
                                    // same row is tried first.
                                    if (!(tmpy < scene.gridBalls[ix][ix2].getY() + (scene.gridBalls[ix][ix2].getHeight() / 4))) {
                                        // The side is decided by comparing left edges: tmpx
                                        // greater than the grid ball's getX() counts as the right
                                        // side, and an equal value counts as the left.
                                        if (tmpx > scene.gridBalls[ix][ix2].getX()){
                                            if (scene.hexLayout) {
                                                // With hexLayout and tmpx past the grid ball's getX(),
                                                // an even row keeps ix and an odd row takes ix + 1.
                                                // At ix 8 an even row uses ix - 1 at -29 instead.
                                                if ((ix2) % 2 == 0) {
                                                    if (ix == 8) {
                                                        // Arguments are evaluated left to right, so the X
                                                        // and Y are read from gridBalls[ix][ix2] before --ix
                                                        // and ++ix2 change the indices, and the changed
                                                        // values name the target cell. The 29 offset is half
                                                        // the 58 column step, and 64 is the row step.
                                                        scene.placeBall(scene.gridBalls[ix][ix2].getX() - 29f, scene.gridBalls[ix][ix2].getY() + 64f, getType(), --ix, ++ix2, bomb);
                                                    } else {
                                                        scene.placeBall(scene.gridBalls[ix][ix2].getX() + 29f, scene.gridBalls[ix][ix2].getY() + 64f, getType(), ix, ++ix2, bomb);
                                                    }
                                                } else {
                                                    scene.placeBall(scene.gridBalls[ix][ix2].getX() + 29f, scene.gridBalls[ix][ix2].getY() + 64f, getType(), ++ix, ++ix2, bomb);
                                                }
                                            } else {
                                                // Without hexLayout the row parity is flipped: an
                                                // even row takes ix + 1, an odd row keeps ix, and ix
                                                // 8 in an odd row drops to ix - 1 at -29.
                                                if ((ix2) % 2 == 0) {
                                                    scene.placeBall(scene.gridBalls[ix][ix2].getX() + 29f, scene.gridBalls[ix][ix2].getY() + 64f, getType(), ++ix, ++ix2, bomb);
                                                } else {
                                                    if (ix == 8) {
                                                        scene.placeBall(scene.gridBalls[ix][ix2].getX() - 29f, scene.gridBalls[ix][ix2].getY() + 64f, getType(), --ix, ++ix2, bomb);
                                                    } else {
                                                        scene.placeBall(scene.gridBalls[ix][ix2].getX() + 29f, scene.gridBalls[ix][ix2].getY() + 64f, getType(), ix, ++ix2, bomb);
                                                    }
                                                }
                                            }
                                        } else {
                                            // When tmpx is not past getX(), this mirrors: ix 0 keeps
                                            // ix at +29 instead of taking ix - 1.
                                            if (scene.hexLayout) {
                                                if ((ix2) % 2 == 0) {
                                                    if (ix == 0) {
                                                        scene.placeBall(scene.gridBalls[ix][ix2].getX() + 29f, scene.gridBalls[ix][ix2].getY() + 64f, getType(), ix, ++ix2, bomb);
                                                    } else {
                                                        scene.placeBall(scene.gridBalls[ix][ix2].getX() - 29f, scene.gridBalls[ix][ix2].getY() + 64f, getType(), --ix, ++ix2, bomb);
                                                    }
                                                } else {
                                                    scene.placeBall(scene.gridBalls[ix][ix2].getX() - 29f, scene.gridBalls[ix][ix2].getY() + 64f, getType(), ix, ++ix2, bomb);
                                                }
                                            } else {
                                                // Without hexLayout the left side flips parity the
                                                // same way: an even row keeps ix at -29, and an odd
                                                // row takes ix - 1 except at ix 0.
                                                if ((ix2) % 2 == 0) {
                                                    scene.placeBall(scene.gridBalls[ix][ix2].getX() - 29f, scene.gridBalls[ix][ix2].getY() + 64f, getType(), ix, ++ix2, bomb);
                                                } else {
                                                    if (ix == 0) {
                                                        scene.placeBall(scene.gridBalls[ix][ix2].getX() + 29f, scene.gridBalls[ix][ix2].getY() + 64f, getType(), ix, ++ix2, bomb);
                                                    } else {
                                                        scene.placeBall(scene.gridBalls[ix][ix2].getX() - 29f, scene.gridBalls[ix][ix2].getY() + 64f, getType(), --ix, ++ix2, bomb);
                                                    }
                                                }
                                            }
                                        }
                                        // ix and ix2 were changed by the placeBall arguments, but
                                        // with loop false both for-loops stop at their next
                                        // condition check, so those values never index the grid.
                                        // Every hit path sets loop to false, so one hit places the
                                        // ball only once.
                                        loop = false;
                                    } else {
                                        if (tmpx > scene.gridBalls[ix][ix2].getX()) {
                                            // Column 8 is treated as the right edge: no same-row
                                            // cell is tried, and the ball goes to row ix2 + 1 in
                                            // column 8, 29 to the right.
                                            if (ix == 8) {
                                                scene.placeBall(scene.gridBalls[ix][ix2].getX() + 29f, scene.gridBalls[ix][ix2].getY() + 64f, getType(), ix, ++ix2, bomb);
                                                loop = false;
                                            } else if (scene.gridColors[ix + 1][ix2] == GameScene2.blockHidden) {
                                                // The same-row cell sits one full 58 step over, at
                                                // getY() + 6.
                                                scene.placeBall(scene.gridBalls[ix][ix2].getX() + 58f, scene.gridBalls[ix][ix2].getY() + 6f, getType(), ++ix, ix2, bomb);
                                                loop = false;
                                            } else {
                                                // With the right-hand cell taken, the next-row
                                                // choice is the same table used for low contacts on
                                                // the right.
                                                if (scene.hexLayout) {
                                                    if ((ix2) % 2 == 0) {
                                                        if (ix == 8) {
                                                            scene.placeBall(scene.gridBalls[ix][ix2].getX() - 29f, scene.gridBalls[ix][ix2].getY() + 64f, getType(), --ix, ++ix2, bomb);
                                                        } else {
                                                            scene.placeBall(scene.gridBalls[ix][ix2].getX() + 29f, scene.gridBalls[ix][ix2].getY() + 64f, getType(), ix, ++ix2, bomb);
                                                        }
                                                    } else {
                                                        scene.placeBall(scene.gridBalls[ix][ix2].getX() + 29f, scene.gridBalls[ix][ix2].getY() + 64f, getType(), ++ix, ++ix2, bomb);
                                                    }
                                                } else {
                                                    if ((ix2) % 2 == 0) {
                                                        scene.placeBall(scene.gridBalls[ix][ix2].getX() + 29f, scene.gridBalls[ix][ix2].getY() + 64f, getType(), ++ix, ++ix2, bomb);
                                                    } else {
                                                        if (ix == 8) {
                                                            scene.placeBall(scene.gridBalls[ix][ix2].getX() - 29f, scene.gridBalls[ix][ix2].getY() + 64f, getType(), --ix, ++ix2, bomb);
                                                        } else {
                                                            scene.placeBall(scene.gridBalls[ix][ix2].getX() + 29f, scene.gridBalls[ix][ix2].getY() + 64f, getType(), ix, ++ix2, bomb);
                                                        }
                                                    }
                                                }
                                                loop = false;
                                            }
                                        } else {
                                            // Column 0 is treated as the left edge: the ball goes
                                            // to row ix2 + 1 in column 0, placed 29 to the left,
                                            // unlike the +29 used for column 0 in the low-contact
                                            // branch.
                                            if (ix == 0) {
                                                scene.placeBall(scene.gridBalls[ix][ix2].getX() - 29f, scene.gridBalls[ix][ix2].getY() + 64f, getType(), ix, ++ix2, bomb);
                                                loop = false;
                                            } else if (scene.gridColors[ix - 1][ix2] == GameScene2.blockHidden) {
                                                scene.placeBall(scene.gridBalls[ix][ix2].getX() - 58f, scene.gridBalls[ix][ix2].getY() + 6f, getType(), --ix, ix2, bomb);
                                                loop = false;
                                            } else {

                                                // With the left-hand cell taken, the next-row choice
                                                // repeats the low-contact table for the left side.
                                                if (scene.hexLayout) {
                                                    if ((ix2) % 2 == 0) {
                                                        if (ix == 0) {
                                                            scene.placeBall(scene.gridBalls[ix][ix2].getX() + 29f, scene.gridBalls[ix][ix2].getY() + 64f, getType(), ix, ++ix2, bomb);
                                                        } else {
                                                            scene.placeBall(scene.gridBalls[ix][ix2].getX() - 29f, scene.gridBalls[ix][ix2].getY() + 64f, getType(), --ix, ++ix2, bomb);
                                                        }
                                                    } else {
                                                        scene.placeBall(scene.gridBalls[ix][ix2].getX() - 29f, scene.gridBalls[ix][ix2].getY() + 64f, getType(), ix, ++ix2, bomb);
                                                    }
                                                } else {
                                                    if ((ix2) % 2 == 0) {
                                                        scene.placeBall(scene.gridBalls[ix][ix2].getX() - 29f, scene.gridBalls[ix][ix2].getY() + 64f, getType(), ix, ++ix2, bomb);
                                                    } else {
                                                        if (ix == 0) {
                                                            scene.placeBall(scene.gridBalls[ix][ix2].getX() + 29f, scene.gridBalls[ix][ix2].getY() + 64f, getType(), ix, ++ix2, bomb);
                                                        } else {
                                                            scene.placeBall(scene.gridBalls[ix][ix2].getX() - 29f, scene.gridBalls[ix][ix2].getY() + 64f, getType(), --ix, ++ix2, bomb);
                                                        }
                                                    }
                                                }
                                                loop = false;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The base update runs last on every unfinished frame, after the bounce, bird and grid
        // decisions, including frames that have just called finish().
        super.onManagedUpdate(pSecondsElapsed);
    }
}
