// Stand-in for the AndEngine engine's "scene created" callback; not a renderer.
package org.andengine.d;

public interface c {
    void a(org.andengine.c.c.e scene);
}
