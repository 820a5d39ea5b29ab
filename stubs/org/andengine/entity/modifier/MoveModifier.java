// Stand-in for the AndEngine engine's move modifier; not a renderer.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveModifier extends Modifier {
    private final float fromX, toX, fromY, toY;

    public MoveModifier(float duration, float fromX, float toX, float fromY, float toY) {
        super(duration);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    protected void apply(Entity entity, float t) {
        entity.setPosition(fromX + (toX - fromX) * t, fromY + (toY - fromY) * t);
    }
}
