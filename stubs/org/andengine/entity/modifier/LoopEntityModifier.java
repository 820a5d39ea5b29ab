// Stand-in for the AndEngine engine's loop modifier: repeats its modifier for ever; not a renderer.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class LoopEntityModifier extends Modifier {
    private final IEntityModifier modifier;

    public LoopEntityModifier(IEntityModifier modifier) {
        super(0);
        this.modifier = modifier;
    }

    @Override
    protected boolean advance(Entity entity, float secondsElapsed) {
        // Leftover time is dropped here, while AndEngine carries it into the next loop.
        if (modifier.step(entity, secondsElapsed)) modifier.restart();
        return false;
    }

    @Override
    public void restart() {
        super.restart();
        modifier.restart();
    }
}
