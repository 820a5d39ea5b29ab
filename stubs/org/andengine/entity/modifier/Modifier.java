// Stand-in for the AndEngine engine's modifier base: absolute values over a duration, a finished hook called once; not a renderer.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

public abstract class Modifier implements IEntityModifier {
    private final float duration;
    private float elapsed;
    private boolean finished;

    protected Modifier(float duration) {
        this.duration = duration;
    }

    public boolean step(Entity entity, float secondsElapsed) {
        if (finished) return true;
        if (advance(entity, secondsElapsed)) {
            finished = true;
            onModifierFinished(entity);
        }
        return finished;
    }

    /** Default: sets the values at this point of the duration; true when the duration is used up. */
    protected boolean advance(Entity entity, float secondsElapsed) {
        // Time past the duration is discarded here, while AndEngine returns the seconds used so a
        // sequence can pass the rest on.
        elapsed = Math.min(elapsed + secondsElapsed, duration);
        apply(entity, duration > 0 ? elapsed / duration : 1);
        return elapsed >= duration;
    }

    /** Set the values at fraction t (0..1). */
    protected void apply(Entity entity, float t) {
    }

    public void restart() {
        elapsed = 0;
        finished = false;
    }

    /** Finished hook. */
    protected void onModifierFinished(IEntity item) {
    }
}
