/*
 * Resets the LaunchableSprite held by the given modifier once the engine runs it.
 */
package com.peltaro.fruitshooting.entity;

class LaunchEndRunnable implements Runnable{

    final LaunchModifier mod;

    LaunchEndRunnable(LaunchModifier modifier) {
        this.mod = modifier;
    }

    @Override
    public void run() {
        this.mod.owner.reset();
    }

}
