// Stand-in for the AndEngine engine's path move modifier: through the control points on straight segments of equal time; not a renderer.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class CardinalSplineMoveModifier extends Modifier {
    private final CardinalSplineMoveModifierConfig path;

    public CardinalSplineMoveModifier(float duration, CardinalSplineMoveModifierConfig path) {
        super(duration);
        this.path = path;
    }

    @Override
    protected void apply(Entity entity, float t) {
        int segments = path.x.length - 1;
        if (segments < 1) {
            entity.setPosition(path.x[0], path.y[0]);
            return;
        }
        int i = Math.min((int) (t * segments), segments - 1);
        float f = t * segments - i;
        // AndEngine's modifier curves between the same points, shaped by the tension, instead of
        // moving in straight lines.
        entity.setPosition(path.x[i] + (path.x[i + 1] - path.x[i]) * f, path.y[i] + (path.y[i + 1] - path.y[i]) * f);
    }

    // Stand-in for the path of control points for the path move modifier.
    public static class CardinalSplineMoveModifierConfig {
        final float[] x, y;

        /** The tension is not used: the stand-in moves along straight segments. */
        public CardinalSplineMoveModifierConfig(int pointCount, float tension) {
            x = new float[pointCount];
            y = new float[pointCount];
        }

        /** Set control point index. */
        public void setControlPoint(int index, float x, float y) {
            this.x[index] = x;
            this.y[index] = y;
        }
    }
}
