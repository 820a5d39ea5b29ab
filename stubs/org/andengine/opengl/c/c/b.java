// Stand-in for the AndEngine engine's texture region interface: the size of an image loaded from the assets; not a renderer.
package org.andengine.opengl.c.c;

public interface b {
    /** Width in px. */
    float b();

    /** Height in px. */
    float c();
}
