// Stand-in for the AndEngine engine's alpha (fade) modifier; not a renderer.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class AlphaModifier extends Modifier {
    private final float from, to;

    public AlphaModifier(float duration, float fromAlpha, float toAlpha) {
        super(duration);
        this.from = fromAlpha;
        this.to = toAlpha;
    }

    @Override
    protected void apply(Entity entity, float t) {
        entity.setAlpha(from + (to - from) * t);
    }
}
