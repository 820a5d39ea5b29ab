/*
 * Drives the app's launch path with Robolectric. The launcher intent opens the splash, which
 * starts DashboardActivity after at least three seconds, seeds item counts in PreferenceStore on
 * first launch and reads an optional refcode asset into AppConfig.refCode. Every splash started is
 * kept in splashes so that the @After step can cancel the Timer each one holds in its timer field;
 * otherwise a pending task could outlive the test. Menus.reset runs first because the checks read
 * static AppConfig fields.
 */
package com.peltaro.fruitshooting.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.awgame.tracker.PreferenceStore;
import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.common.AppConfig;
import com.peltaro.fruitshooting.ui.activities.DashboardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The start, and the refcode check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final List<Activity> splashes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Menus.reset();
    }

    @After
    public void stopTimers() throws Exception {
        for (Activity s : splashes)
            ((Timer) Menus.read(s, "timer")).cancel();
    }

    private ActivityController<Activity> start() throws Exception {
        // The launcher intent is resolved from the manifest, so the test opens whatever activity
        // the app declares as its entry point.
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<Activity> splash = Menus.open(start);
        // Kept before any assertion can fail, so stopTimers still cancels this splash's timer.
        splashes.add(splash.get());
        return splash;
    }

    private Activity launch() throws Exception {
        return start().get();
    }

    private int count(String key) {
        // -1 marks a key the launch never wrote.
        return PreferenceStore.getInstance(app).getInt(key, -1);
    }

    @Test
    public void splashShowsThenOpensDashboardAfterThreeSeconds() throws Exception {
        // Taken before the first splash starts, so the 3000 ms bound checked below is measured
        // from the earlier of the two starts.
        long started = System.currentTimeMillis();
        // A splash left with back before its time opens nothing.
        ActivityController<Activity> left = start();
        left.get().onBackPressed();
        // The abandoned splash is driven to destroyed before the real one starts, which lets the
        // last check show that its timer started nothing.
        left.pause().stop().destroy();
        Activity splash = launch();
        ViewGroup content = (ViewGroup) splash.findViewById(android.R.id.content);
        assertEquals(app.getString(R.string.app_name),
                ((TextView) content.getChildAt(0)).getText().toString());
        // Right after resume, nothing has been started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());
        Intent next = null;
        // Polls every 50 ms and idles the main looper so that the work the timer posts runs; it
        // gives up after 10 s.
        while (next == null && System.currentTimeMillis() - started < 10000) {
            Thread.sleep(50);
            Menus.idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertTrue(System.currentTimeMillis() - started >= 3000);
        // Once it has started the dashboard, the splash finishes itself.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(left.get()).getNextStartedActivity());
        assertTrue(Menus.open(next).get() instanceof DashboardActivity);
    }

    @Test
    public void firstLaunchSeedsItemCountsAndLaterLaunchesKeepThem() throws Exception {
        launch();
        // Each of the four item counts is seeded to 1, and the endless life count to 3.
        for (String key : new String[] {"btMoomNumber", "btIceNumber", "btPushNumber", "btRemoveColorNumber"})
            assertEquals(key, 1, count(key));
        assertEquals(3, count("btLifeNumberEndless"));

        PreferenceStore.getInstance(app).putInt("btMoomNumber", 5);
        // The second launch finds 5 stored and does not seed over it.
        launch();
        assertEquals(5, count("btMoomNumber"));

        // A build without the Google flag that finds it stored seeds the counts again.
        PreferenceStore.getInstance(app).putBoolean("googleVersion", true);
        launch();
        // reset() left AppConfig.googleVersion false, so the stored true no longer matches and the
        // 5 is replaced by 1.
        assertEquals(1, count("btMoomNumber"));
    }

    @Test
    public void missingOrBlankRefcodeLeavesRefCodeUnset() throws Exception {
        launch();
        // With no refcode asset at all, the field stays null.
        assertNull(AppConfig.refCode);

        // A zip named .apk holding assets/refcode.txt serves as an extra asset source; its text is
        // only a space and a newline.
        File apk = File.createTempFile("refcode", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/refcode.txt"));
            zip.write(" \n".getBytes());
        }
        // addAssetPath is called by reflection because it is not public API; afterwards the app's
        // AssetManager also finds refcode.txt in the temporary file.
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(app.getAssets(), apk.getPath());
        launch();
        // Content of only whitespace is treated like no code.
        assertNull(AppConfig.refCode);
    }
}
