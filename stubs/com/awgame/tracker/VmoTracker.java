// Stand-in for the maker's install/referral tracker (com.awgame.tracker): takes the referral code (null or blank
// allowed) and reports nothing.
package com.awgame.tracker;

import android.content.Context;

public class VmoTracker {
    private static VmoTracker instance;

    public static VmoTracker getInstance(Context context, String refCode) {
        if (instance == null)
            instance = new VmoTracker();
        return instance;
    }
}
