/*
 * Removes the Enemy held by the given FlyInModifier once the engine runs it.
 */
package com.peltaro.fruitshooting.entity;

class FlyInEndRunnable implements Runnable{

    final FlyInModifier owner;

    FlyInEndRunnable(FlyInModifier modifier) {
        this.owner = modifier;
    }

    @Override
    public void run() {
        this.owner.enemy.remove();
    }

}
