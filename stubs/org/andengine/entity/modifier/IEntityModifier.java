// Stand-in for the AndEngine engine's entity modifier interface; not a renderer.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public interface IEntityModifier {
    /** Advance by secondsElapsed on the entity; true once finished (the finished hook has then run once). */
    boolean step(Entity entity, float secondsElapsed);

    /** Back to the start, for the loop modifier. */
    void restart();
}
