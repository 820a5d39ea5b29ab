// Stand-in for the AndEngine engine's sequence modifier: runs its modifiers one after another; not a renderer.
package org.andengine.c.a;

import org.andengine.c.Entity;

public class m extends Modifier {
    private final g[] modifiers;
    private int current;

    public m(g... modifiers) {
        super(0);
        this.modifiers = modifiers;
    }

    @Override
    protected boolean advance(Entity entity, float secondsElapsed) {
        while (current < modifiers.length && modifiers[current].step(entity, secondsElapsed)) {
            current++;
            secondsElapsed = 0;
        }
        return current == modifiers.length;
    }

    @Override
    public void restart() {
        super.restart();
        current = 0;
        for (g x : modifiers) x.restart();
    }
}
