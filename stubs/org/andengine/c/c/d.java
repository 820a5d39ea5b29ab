// Stand-in for the AndEngine engine's touch area: an entity registered on a scene or HUD to take touches; not a renderer.
package org.andengine.c.c;

public interface d {
    /** Touched inside the area; localX, localY from its top-left corner. true stops the event. */
    boolean a(org.andengine.input.a.a_2 event, float localX, float localY);
}
