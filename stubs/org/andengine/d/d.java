// Stand-in for the AndEngine engine's "scene populated" callback; not a renderer.
package org.andengine.d;

public interface d {
    void a();
}
