// Stand-in for the maker's logger (com.awgame.libs.util): writes to the Android debug log.
package com.awgame.libs.util;

import android.util.Log;

public class Logger {
    public static void log(String message) {
        Log.d("Logger", message);
    }
}
