/*
 * Calls recycle on the FloatingText behind the given modifier once the engine runs it.
 */
package com.peltaro.fruitshooting.entity;

class FloatingTextEndRunnable implements Runnable{

    final FloatingTextModifier owner;

    FloatingTextEndRunnable(FloatingTextModifier modifier) {
        this.owner = modifier;
    }

    @Override
    public void run() {
        this.owner.owner.recycle();
    }

}
