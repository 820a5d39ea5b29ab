// Stand-in for the AndEngine engine's parallel modifier: runs its modifiers together, finished when all are; not a renderer.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ParallelEntityModifier extends Modifier {
    private final IEntityModifier[] modifiers;

    public ParallelEntityModifier(IEntityModifier... modifiers) {
        super(0);
        this.modifiers = modifiers;
    }

    @Override
    protected boolean advance(Entity entity, float secondsElapsed) {
        boolean all = true;
        for (IEntityModifier x : modifiers) all &= x.step(entity, secondsElapsed);
        return all;
    }

    @Override
    public void restart() {
        super.restart();
        for (IEntityModifier x : modifiers) x.restart();
    }
}
