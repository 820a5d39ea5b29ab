// Stand-in for the AndEngine engine's atlas packer: carries the spacings the buildable atlas is packed with; not a renderer.
package org.andengine.opengl.texture.atlas.buildable.builder;

public class BlackPawnTextureAtlasBuilder {
    /**
     * Spacings are ignored, unlike AndEngine.
     */
    public BlackPawnTextureAtlasBuilder(int borderSpacing, int regionSpacing, int padding) {}
}
