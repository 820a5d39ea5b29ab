// Stand-in for the AndEngine engine's scale modifier; not a renderer.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ScaleModifier extends Modifier {
    private final float from, to;

    public ScaleModifier(float duration, float fromScale, float toScale) {
        super(duration);
        this.from = fromScale;
        this.to = toScale;
    }

    @Override
    protected void apply(Entity entity, float t) {
        entity.setScale(from + (to - from) * t);
    }
}
