// Stand-in for the AndEngine engine's sequence modifier: runs its modifiers one after another; not a renderer.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class SequenceEntityModifier extends Modifier {
    private final IEntityModifier[] modifiers;
    private int current;

    public SequenceEntityModifier(IEntityModifier... modifiers) {
        super(0);
        this.modifiers = modifiers;
    }

    @Override
    protected boolean advance(Entity entity, float secondsElapsed) {
        while (current < modifiers.length && modifiers[current].step(entity, secondsElapsed)) {
            current++;
            // The next modifier starts with 0 s here, while AndEngine hands it the leftover time.
            secondsElapsed = 0;
        }
        return current == modifiers.length;
    }

    @Override
    public void restart() {
        super.restart();
        current = 0;
        for (IEntityModifier x : modifiers) x.restart();
    }
}
