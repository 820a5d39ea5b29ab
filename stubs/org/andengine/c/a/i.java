// Stand-in for the AndEngine engine's loop modifier: repeats its modifier for ever; not a renderer.
package org.andengine.c.a;

import org.andengine.c.Entity;

public class i extends Modifier {
    private final g modifier;

    public i(g modifier) {
        super(0);
        this.modifier = modifier;
    }

    @Override
    protected boolean advance(Entity entity, float secondsElapsed) {
        if (modifier.step(entity, secondsElapsed)) modifier.restart();
        return false;
    }

    @Override
    public void restart() {
        super.restart();
        modifier.restart();
    }
}
