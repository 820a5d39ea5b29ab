// Stand-in for the AndEngine engine's touch area: an entity registered on a scene or HUD to take touches; not a renderer.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
    /** Touched inside the area; localX, localY from its top-left corner. true stops the event. */
    boolean onAreaTouched(TouchEvent event, float localX, float localY);
}
