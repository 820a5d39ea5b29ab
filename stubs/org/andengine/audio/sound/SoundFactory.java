// Stand-in for the AndEngine engine's sound factory: opens the named asset under the base folder (an IOException
// when it is missing) and returns a sound that plays no audio.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
    private static String base = "";

    /** Asset folder the later file names are relative to. */
    public static void setAssetBasePath(String path) {
        // Stored unchecked; AndEngine throws unless the path is empty or ends in '/'.
        base = path;
    }

    public static Sound createSoundFromAsset(SoundManager manager, Context context, String file) throws IOException {
        context.getAssets().open(base + file).close();
        return new Sound();
    }
}
