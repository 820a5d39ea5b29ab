/*
 * Removes the Enemy held by the given FlyAwayModifier when the engine runs it.
 */
package com.peltaro.fruitshooting.entity;

class FlyAwayEndRunnable implements Runnable{

    final FlyAwayModifier owner;

    FlyAwayEndRunnable(FlyAwayModifier modifier) {
        this.owner = modifier;
    }

    @Override
    public void run() {
        this.owner.enemy.remove();
    }

}
