// Stand-in for the maker's crypto helper (com.awgame.libs.crypto): decrypt does NOT decode; it returns the text
// exactly as given.
package com.awgame.libs.crypto;

import android.content.Context;

public class CryptoUtil {
    public static String decrypt(Context context, String text) {
        return text;
    }
}
