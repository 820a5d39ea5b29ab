package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.common.SoundEffect;
import com.peltaro.fruitshooting.entity.ComboSprite;

/**
 * Timer callback that scrolls the grid down and, at fixed tick counts, pushes new rows and
 * launches the bird.
 */
class GridUpdateHandler implements org.andengine.b.b.c.a {

    final GameScene2 owner;

    GridUpdateHandler(GameScene2 owner) {

        this.owner = owner;

    }

    @Override
    public void a(org.andengine.b.b.c.b pSecondsElapsedTimer) {

        // Scrolling and counters advance only while ballFlying is set and neither animating nor
        // locked. Setting animating below stops all later ticks.
        if (owner.ballFlying && !owner.animating && !owner.locked) {

            //move all balls down
            owner.ceilingY = 0;
            for (int i = owner.balls.size() - 1; i >= 0; i--) {
                owner.balls.get(i).b(owner.balls.get(i).p(), owner.balls.get(i).q() + .5f);

                if (owner.balls.get(i).q() > owner.ceilingY) {
                    owner.ceilingY = owner.balls.get(i).q();
                }
            }

            // Crossing the danger line starts the loss: shooting stops, each ball gets a combo
            // effect, and the result follows after a 1.0 second timer.
            if (owner.ceilingY > owner.dangerLine.q()) {
                owner.playSound(SoundEffect.IMPINGE_LINE.getId(), true, false);
                owner.canShoot = false;
                owner.animating = true;
                owner.shooter.d(true);
                owner.bird.c(false);
                for (int i = 0; i < owner.balls.size(); i++) {
                    owner.balls.get(i).c(false);

                    ComboSprite temp = new ComboSprite(owner.balls.get(i).p()
                            + owner.balls.get(i).F() / 2 - owner.resources.broken.b() / 2, owner.balls.get(i).q()
                            + owner.balls.get(i).G() / 2 - owner.resources.broken.c() / 2, owner.resources.broken.b(), owner.resources.broken.c(), owner.resources.broken, owner.resources.vertexBufferManager, owner.balls.get(i).kind);

                    owner.b(temp);
                    temp.launch(owner.resources.screenHeight,
                            owner.resources.engine);
                    owner.balls.get(i).flyIn(owner.resources.engine);
                }

                owner.a(new org.andengine.b.b.c.b(1.0f, new LoseGameHandler(GridUpdateHandler.this)));
            }

            // 116 ticks at 0.5 per tick move the grid 58 before a new row is pushed with the
            // opposite layout. The counters reset to 0, so the modulo tests act as equality.
            owner.rowShiftCount++;
            if (owner.rowShiftCount % 116 == 0) {

                owner.hexLayout = !owner.hexLayout;
                owner.pushNewRow(owner.level, owner.hexLayout);
                owner.rowShiftCount = 0;
            }

            // Every 720 ticks a bird is launched, but only below level 8.
            owner.spareCount++;
            if (owner.spareCount % 720 == 0) {
                owner.spareCount = 0;
                if (owner.level < 8) {
                    owner.launchBird(owner.level);
                }
            }

        }
    }
}
