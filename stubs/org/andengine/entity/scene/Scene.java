// Stand-in for the AndEngine engine's scene: root entity with touch areas; not a renderer.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
    private final List<ITouchArea> touchAreas = new ArrayList<>();

    public Scene() {
        super(0, 0, 0, 0);
    }

    /** Register touch area (an entity). */
    public void registerTouchArea(ITouchArea area) { touchAreas.add(area); }

    /** Clear touch areas. */
    public void clearTouchAreas() { touchAreas.clear(); }

    /** Clear child scene: the stand-in has none. */
    public void clearChildScene() {
    }

    /**
     * Scene touch: the touch areas containing the point, topmost first (visibility ignored), until one returns
     * true. Returns whether one did.
     */
    public boolean onSceneTouchEvent(TouchEvent event) {
        List<ITouchArea> areas = new ArrayList<>(touchAreas);
        for (int i = areas.size() - 1; i >= 0; i--) {
            Entity entity = (Entity) areas.get(i);
            float x = event.getX() - entity.sceneX(), y = event.getY() - entity.sceneY();
            // Containment ignores scale and rotation here, while AndEngine tests the area's
            // transformed bounds.
            if (x >= 0 && y >= 0 && x <= entity.getWidth() && y <= entity.getHeight() && areas.get(i).onAreaTouched(event, x, y)) return true;
        }
        return false;
    }
}
