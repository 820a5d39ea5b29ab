// Stand-in for the AndEngine engine's font factory: reads the TTF under the base folder with Typeface.createFromAsset,
// which fails with a RuntimeException when the file is missing. Not a renderer.
package org.andengine.opengl.a;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class b {
    private static String base = "";

    /** Asset folder the later file names are relative to. */
    public static void a(String path) {
        base = path;
    }

    public static a_2 a(FontManager manager, org.andengine.opengl.c.a.a.a_2 texture, AssetManager assets, String file,
            float size, boolean antialias, int color) {
        Typeface.createFromAsset(assets, base + file);
        return new a_2();
    }
}
