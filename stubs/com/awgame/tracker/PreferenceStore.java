// Stand-in for the maker's preference store (com.awgame.tracker): a singleton over the application's
// SharedPreferences with the getters and setters the game calls.
package com.awgame.tracker;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private static PreferenceStore instance;
    private final Context context;
    private final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("PreferenceStore", Context.MODE_PRIVATE);
    }

    /** One store per application; a new application (e.g. a new test's) gets a new store. */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext())
            instance = new PreferenceStore(context.getApplicationContext());
        return instance;
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
