// Stand-in for the AndEngine engine's atlas builder interface, here only what holds the atlas build failure.
package org.andengine.opengl.texture.atlas.buildable.builder;

/**
 * Lacks AndEngine's build method.
 */
public interface ITextureAtlasBuilder {

    // Stand-in for the atlas build failure (a checked exception).
    class TextureAtlasBuilderException extends Exception {
    }
}
