// Stand-in for the AndEngine engine's scale modifier; not a renderer.
package org.andengine.c.a;

import org.andengine.c.Entity;

public class l extends Modifier {
    private final float from, to;

    public l(float duration, float fromScale, float toScale) {
        super(duration);
        this.from = fromScale;
        this.to = toScale;
    }

    @Override
    protected void apply(Entity entity, float t) {
        entity.d(from + (to - from) * t);
    }
}
