// Stand-in for the AndEngine engine's buildable (self-packing) texture atlas; not a renderer, it keeps no pixels.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

/**
 * Ignores arguments; empty build and load, unlike AndEngine, which packs and uploads regions.
 */
public class BuildableBitmapTextureAtlas {
    public BuildableBitmapTextureAtlas(TextureManager manager, int width, int height, TextureOptions options) {}

    /** Pack the added regions: their sizes are already known, nothing is placed. */
    public void build(BlackPawnTextureAtlasBuilder builder) throws TextureAtlasBuilderException {}

    /** Load. */
    public void load() {}
}
