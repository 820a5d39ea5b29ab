// Stand-in for the AndEngine engine's font factory: reads the TTF under the base folder with Typeface.createFromAsset,
// which fails with a RuntimeException when the file is missing. Not a renderer.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {
    private static String base = "";

    /** Asset folder the later file names are relative to. */
    public static void setAssetBasePath(String path) {
        base = path;
    }

    public static Font createFromAsset(FontManager manager, BitmapTextureAtlas texture, AssetManager assets, String file,
            float size, boolean antialias, int color) {
        // size, antialias and colour are unused here, while AndEngine renders glyphs with them.
        Typeface.createFromAsset(assets, base + file);
        return new Font();
    }
}
