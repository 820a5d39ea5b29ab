// Stand-in for the maker's install/referral tracker (com.awgame.tracker): keeps the referral code it is given
// (null or blank allowed) and reports nothing.
package com.awgame.tracker;

import android.content.Context;

public class VmoTracker {
    private static VmoTracker instance;
    public String refCode;

    public static VmoTracker getInstance(Context context, String refCode) {
        if (instance == null)
            instance = new VmoTracker();
        instance.refCode = refCode;
        return instance;
    }
}
