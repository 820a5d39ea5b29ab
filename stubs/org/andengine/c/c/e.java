// Stand-in for the AndEngine engine's scene: root entity with touch areas; not a renderer.
package org.andengine.c.c;

import java.util.ArrayList;
import java.util.List;

import org.andengine.c.Entity;

public class e extends Entity {
    private final List<d> touchAreas = new ArrayList<>();

    public e() {
        super(0, 0, 0, 0);
    }

    /** Register touch area (an entity). */
    public void a(d area) { touchAreas.add(area); }

    /** Clear touch areas. */
    public void g() { touchAreas.clear(); }

    /** Clear child scene: the stand-in has none. */
    public void f() {
    }

    /**
     * Scene touch: the touch areas containing the point, topmost first (visibility ignored), until one returns
     * true. Returns whether one did.
     */
    public boolean a(org.andengine.input.a.a_2 event) {
        List<d> areas = new ArrayList<>(touchAreas);
        for (int i = areas.size() - 1; i >= 0; i--) {
            Entity entity = (Entity) areas.get(i);
            float x = event.b() - entity.sceneX(), y = event.c() - entity.sceneY();
            if (x >= 0 && y >= 0 && x <= entity.F() && y <= entity.G() && areas.get(i).a(event, x, y)) return true;
        }
        return false;
    }
}
