/*
 * Timer callback that lowers GameScene2's ball grid and triggers the loss when it reaches the
 * danger line. Each tick, and only while ballFlying is set and the scene is neither animating nor
 * locked, every ball moves 0.5 in y and ceilingY collects the largest ball y. When ceilingY passes
 * dangerLine, shooting stops, every ball is hidden behind a broken ComboSprite and LoseGameHandler
 * is scheduled for one second later. Two counters run alongside: every 116 ticks a row with the
 * opposite hexLayout is pushed, and every 720 ticks a bird is launched below level 8.
 */
package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.common.SoundEffect;
import com.peltaro.fruitshooting.entity.ComboSprite;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class GridUpdateHandler implements ITimerCallback {

    final GameScene2 owner;

    GridUpdateHandler(GameScene2 owner) {

        this.owner = owner;

    }

    @Override
    public void onTimePassed(TimerHandler pSecondsElapsedTimer) {

        if (owner.ballFlying && !owner.animating && !owner.locked) {

            //move all balls down
            owner.ceilingY = 0;
            for (int i = owner.balls.size() - 1; i >= 0; i--) {
                owner.balls.get(i).setPosition(owner.balls.get(i).getX(), owner.balls.get(i).getY() + .5f);

                if (owner.balls.get(i).getY() > owner.ceilingY) {
                    owner.ceilingY = owner.balls.get(i).getY();
                }
            }

            // animating is set here, so later ticks skip the whole body and the loss is scheduled
            // only once.
            if (owner.ceilingY > owner.dangerLine.getY()) {
                owner.playSound(SoundEffect.IMPINGE_LINE.getId(), true, false);
                owner.canShoot = false;
                owner.animating = true;
                owner.shooter.setIgnoreUpdate(true);
                owner.bird.setVisible(false);
                for (int i = 0; i < owner.balls.size(); i++) {
                    owner.balls.get(i).setVisible(false);

                    // The broken sprite is centred on the ball: ball centre minus half the broken
                    // region's width and height.
                    ComboSprite temp = new ComboSprite(owner.balls.get(i).getX()
                            + owner.balls.get(i).getWidth() / 2 - owner.resources.broken.getWidth() / 2, owner.balls.get(i).getY()
                            + owner.balls.get(i).getHeight() / 2 - owner.resources.broken.getHeight() / 2, owner.resources.broken.getWidth(), owner.resources.broken.getHeight(), owner.resources.broken, owner.resources.vertexBufferManager, owner.balls.get(i).kind);

                    owner.attachChild(temp);
                    temp.launch(owner.resources.screenHeight,
                            owner.resources.engine);
                    owner.balls.get(i).flyIn(owner.resources.engine);
                }

                // This handler is passed so LoseGameHandler can reach the scene through
                // owner.owner.
                owner.registerUpdateHandler(new TimerHandler(1.0f, new LoseGameHandler(GridUpdateHandler.this)));
            }

            // The counter still advances on the tick that starts the loss. At 0.5 per tick, 116
            // ticks move the grid 58.
            owner.rowShiftCount++;
            if (owner.rowShiftCount % 116 == 0) {

                owner.hexLayout = !owner.hexLayout;
                owner.pushNewRow(owner.level, owner.hexLayout);
                // Reset after each push, so the modulo test fires every 116 ticks.
                owner.rowShiftCount = 0;
            }

            owner.birdTickCount++;
            if (owner.birdTickCount % 720 == 0) {
                owner.birdTickCount = 0;
                // Birds launch only below level 8; the counter resets either way.
                if (owner.level < 8) {
                    owner.launchBird(owner.level);
                }
            }

        }
    }
}
