/*
 * Resets the modifier's ComboSprite when the engine runs it on the update thread.
 */
package com.peltaro.fruitshooting.entity;

class ComboEndRunnable implements Runnable{

    final ComboModifier mod;

    ComboEndRunnable(ComboModifier modifier) {
        this.mod = modifier;
    }

    @Override
    public void run() {
        this.mod.owner.reset();
    }

}
