// Stand-in for the AndEngine engine's texture atlas: a fixed-size texture the regions are loaded into; not a renderer, it keeps no pixels.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;

public class BitmapTextureAtlas {
    public BitmapTextureAtlas(TextureManager manager, int width, int height) {}

    /** Load: nothing to upload without a renderer. */
    public void load() {}

    /** Unload. */
    public void unload() {}
}
