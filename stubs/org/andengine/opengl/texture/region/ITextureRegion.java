// Stand-in for the AndEngine engine's texture region interface: the size of an image loaded from the assets; not a renderer.
package org.andengine.opengl.texture.region;

/**
 * Lacks AndEngine's texture coordinates.
 */
public interface ITextureRegion {
    /** Width in px. */
    float getWidth();

    /** Height in px. */
    float getHeight();
}
