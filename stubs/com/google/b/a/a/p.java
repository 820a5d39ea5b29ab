// Stand-in for the Google Analytics activity tracker (EasyTracker): a singleton whose activity start/stop
// calls record nothing and send nothing.
package com.google.b.a.a;

import android.app.Activity;
import android.content.Context;

public class p {
    private static p instance;

    public static p a(Context context) {
        if (instance == null)
            instance = new p();
        return instance;
    }

    public void a(Activity activity) {
    }

    public void b(Activity activity) {
    }
}
