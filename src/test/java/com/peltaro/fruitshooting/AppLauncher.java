/*
 * Drives a full cold start under Robolectric. launch resolves an intent's component class and
 * builds it through create, start and resume. nextStarted pumps the main looper until that
 * activity asks to start another, and collectButtons walks the resulting view tree. The test
 * chains these steps, splash first and then whatever the splash starts.
 */
package com.peltaro.fruitshooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.peltaro.fruitshooting.ui.activities.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start under Robolectric: builds the manifest's launcher activity, lets the splash run
 * out and prints the activity then on screen with the texts of its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /** Builds the activity an intent names, as the system would. */
    static Activity launch(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException when the named component is not an Activity,
        // failing the test at once.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Idles the main looper until the activity starts another, for at most ten seconds. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        // getNextStartedActivity takes each intent off the shadow's queue, so a null after the
        // deadline means no start was requested.
        while ((next = shadowOf(activity).getNextStartedActivity()) == null
                && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return next;
    }

    /**
     * Depth-first in child order, so buttons are listed in the order they appear in the layout
     * tree.
     */
    static void collectButtons(View view, List<Button> out) {
        if (view instanceof Button) out.add((Button) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectButtons(((ViewGroup) view).getChildAt(i), out);
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", start);
        Activity splash = launch(start);
        Intent next = nextStarted(splash);
        assertNotNull("the splash started nothing", next);
        // The splash must finish itself as it hands over.
        assertTrue(splash.isFinishing());

        Activity shown = launch(next);
        List<Button> buttons = new ArrayList<>();
        collectButtons(shown.getWindow().getDecorView(), buttons);
        System.out.println("On screen: " + shown.getClass().getName());
        for (Button b : buttons)
            System.out.println("  button: " + b.getText());
        assertEquals(DashboardActivity.class, shown.getClass());
        assertEquals(5, buttons.size());
    }
}
