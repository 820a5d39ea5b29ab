// Stand-in for the AndEngine engine's path move modifier: through the control points on straight segments of equal time; not a renderer.
package org.andengine.c.a;

import org.andengine.c.Entity;

public class b extends Modifier {
    private final c path;

    public b(float duration, c path) {
        super(duration);
        this.path = path;
    }

    @Override
    protected void apply(Entity entity, float t) {
        int segments = path.x.length - 1;
        if (segments < 1) {
            entity.b(path.x[0], path.y[0]);
            return;
        }
        int i = Math.min((int) (t * segments), segments - 1);
        float f = t * segments - i;
        entity.b(path.x[i] + (path.x[i + 1] - path.x[i]) * f, path.y[i] + (path.y[i + 1] - path.y[i]) * f);
    }
}
