// Stand-in for the AndEngine engine's timer callback; not a renderer.
package org.andengine.b.b.c;

public interface a {
    /** The timer's time has passed. */
    void a(b timer);
}
