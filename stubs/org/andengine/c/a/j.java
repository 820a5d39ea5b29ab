// Stand-in for the AndEngine engine's move modifier; not a renderer.
package org.andengine.c.a;

import org.andengine.c.Entity;

public class j extends Modifier {
    private final float fromX, toX, fromY, toY;

    public j(float duration, float fromX, float toX, float fromY, float toY) {
        super(duration);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    protected void apply(Entity entity, float t) {
        entity.b(fromX + (toX - fromX) * t, fromY + (toY - fromY) * t);
    }
}
