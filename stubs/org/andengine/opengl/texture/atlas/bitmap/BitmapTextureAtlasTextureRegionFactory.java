// Stand-in for the AndEngine engine's texture-region factory: opens the named image under the base folder and
// reads its size (bounds only, no bitmap kept); a missing file fails with an IllegalArgumentException. Not a renderer.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
    private static String base = "";

    /** Asset folder the later file names are relative to. */
    public static void setAssetBasePath(String path) {
        base = path;
    }

    /** A region at (x, y) of a plain atlas. */
    public static TextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String file, int x, int y) {
        // The atlas and x, y are ignored here, while AndEngine copies the image into the atlas at
        // that position.
        return load(context.getAssets(), file, 1, 1);
    }

    /** A region added to a buildable atlas. */
    public static TextureRegion createFromAsset(BuildableBitmapTextureAtlas atlas, AssetManager assets, String file) {
        return load(assets, file, 1, 1);
    }

    /** A tile sheet of columns x rows tiles added to a buildable atlas. */
    public static ITiledTextureRegion createTiledFromAsset(BuildableBitmapTextureAtlas atlas, AssetManager assets, String file, int columns, int rows) {
        return load(assets, file, columns, rows);
    }

    private static TextureRegion load(AssetManager assets, String file, int columns, int rows) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = assets.open(base + file)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading texture asset: " + base + file, e);
        }
        return new TextureRegion(options.outWidth / (float) columns, options.outHeight / (float) rows, columns * rows);
    }
}
