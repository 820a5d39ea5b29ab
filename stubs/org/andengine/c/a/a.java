// Stand-in for the AndEngine engine's alpha (fade) modifier; not a renderer.
package org.andengine.c.a;

import org.andengine.c.Entity;

public class a extends Modifier {
    private final float from, to;

    public a(float duration, float fromAlpha, float toAlpha) {
        super(duration);
        this.from = fromAlpha;
        this.to = toAlpha;
    }

    @Override
    protected void apply(Entity entity, float t) {
        entity.e(from + (to - from) * t);
    }
}
