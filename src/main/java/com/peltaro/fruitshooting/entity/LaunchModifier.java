package com.peltaro.fruitshooting.entity;

import org.andengine.b.a_2;
import org.andengine.c.c_2;

/**
 * Move modifier that hands the owner's reset to a callback when it ends.
 */
class LaunchModifier
        extends org.andengine.c.a.j {

    final LaunchableSprite owner;
    private final a_2 callback;

    LaunchModifier(LaunchableSprite sprite, float pDuration, float pFromX, float pToX, float pFromY, float pToY, a_2 callBack) {
        super(pDuration, pFromX, pToX, pFromY, pToY);
        this.owner = sprite;
        this.callback = callBack;
    }

    @Override
    protected void a(c_2 owner) {
        // The reset runnable is passed to the callback before the superclass step runs.
        this.callback.a(new LaunchEndRunnable(this));
        super.a(owner);
    }

}
