package com.peltaro.fruitshooting.entity;

import org.andengine.b.a_2;
import org.andengine.c.c_2;

/**
 * Move modifier for Enemy.flyIn that hands a removal runnable to the callback at its end.
 */
class FlyInModifier
        extends org.andengine.c.a.j {

    final Enemy enemy;
    private final a_2 callback;

    FlyInModifier(Enemy target, float pDuration, float pFromX, float pToX, float pFromY, float pToY, a_2 callBack) {
        super(pDuration, pFromX, pToX, pFromY, pToY);
        this.enemy = target;
        this.callback = callBack;
    }

    @Override
    protected void a(c_2 owner) {
        // The runnable is passed before the superclass step runs.
        this.callback.a(new FlyInEndRunnable(this));
        super.a(owner);
    }

}
