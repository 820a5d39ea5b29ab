// Stand-in for the AndEngine engine's tiled texture region interface: an image cut into equal tiles; not a renderer.
package org.andengine.opengl.c.c;

/** b() and c() are the size of one tile. */
public interface c extends b {
    /** Number of tiles. */
    int d();
}
