// Stand-in for the AndEngine engine's parallel modifier: runs its modifiers together, finished when all are; not a renderer.
package org.andengine.c.a;

import org.andengine.c.Entity;

public class k extends Modifier {
    private final g[] modifiers;

    public k(g... modifiers) {
        super(0);
        this.modifiers = modifiers;
    }

    @Override
    protected boolean advance(Entity entity, float secondsElapsed) {
        boolean all = true;
        for (g x : modifiers) all &= x.step(entity, secondsElapsed);
        return all;
    }

    @Override
    public void restart() {
        super.restart();
        for (g x : modifiers) x.restart();
    }
}
