// Stand-in for the AndEngine engine's vertex buffer object manager: handed to every entity; holds nothing (not a renderer).
package org.andengine.opengl.vbo;

/**
 * Tracks no buffers, unlike AndEngine.
 */
public class VertexBufferObjectManager {
    /** Clean-up after a level; the manager stays usable. */
    public void onDestroy() {}
}
