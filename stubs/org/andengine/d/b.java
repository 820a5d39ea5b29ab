// Stand-in for the AndEngine engine's "resources created" callback; not a renderer.
package org.andengine.d;

public interface b {
    void a();
}
