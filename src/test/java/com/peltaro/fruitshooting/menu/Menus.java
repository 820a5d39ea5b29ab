/*
 * Test helpers shared by the menu tests, driven through Robolectric. reset() returns static fields
 * to their defaults between tests, and open() builds an activity from an intent and runs it to
 * resumed. click(), dialog() and toast() act on views and read what the app showed. Every step
 * that can post work to the main looper idles it afterwards, so a caller sees the result of a
 * start or click without idling itself. read() and clear() reach private fields by reflection, and
 * they use static fields when no instance is given.
 */
package com.peltaro.fruitshooting.menu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.PlayStore;
import com.awgame.libs.util.ProgressHelper;
import com.peltaro.fruitshooting.common.AppConfig;
import com.peltaro.fruitshooting.common.ToastHelper;
import com.peltaro.fruitshooting.manager.AdManager;
import com.peltaro.fruitshooting.manager.ChapterDbHelper;
import com.peltaro.fruitshooting.ui.activities.DashboardActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Shared steps of the menu tests: clean static state, open screens, click, read toasts. */
final class Menus {

    /** Clears what one test leaves in static fields for the next. */
    static void reset() throws Exception {
        // These flags and the singletons below keep their values across tests in one JVM, so each
        // goes back to its default before the next test.
        AppConfig.googleVersion = AppConfig.alternateLayout = AppConfig.vipMode = false;
        AppConfig.refCode = null;
        AppConfig.bonusStagePending = false;
        AppConfig.stageCompleted = false;
        PlayStore.setPaid(false);
        // Setting these private static fields to null drops the objects an earlier test created.
        clear(ToastHelper.class, "instance");
        clear(ChapterDbHelper.class, "instance");
        clear(AdManager.class, "interstitialAd");
        clear(ProgressHelper.class, "dialog");
    }

    static void clear(Class<?> type, String name) throws Exception {
        // Only a field declared on type itself is found, and it must be static, since set is
        // called with a null owner.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    static Object read(Object owner, String name) throws Exception {
        // A Class passed as owner means a static field of that class; any other object is searched
        // from its runtime class upward.
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field f = null;
        // Walks the superclasses until one declares the name; if none does, getSuperclass ends at
        // null and the next lookup throws NullPointerException.
        for (; f == null; type = type.getSuperclass())
            try { f = type.getDeclaredField(name); } catch (NoSuchFieldException e) { }
        f.setAccessible(true);
        return f.get(owner instanceof Class ? null : owner);
    }

    /** Builds the activity an intent names and runs it up to resumed, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Intent intent) throws Exception {
        // The intent must name an explicit component, whose class name is loaded to pick the
        // activity type.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, post-create and resume and makes the window visible.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        idle();
        return c;
    }

    static <T extends Activity> ActivityController<T> open(Class<T> type) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static ActivityController<DashboardActivity> dashboard() throws Exception {
        return open(DashboardActivity.class);
    }

    /** Opens the activity that a has just started. */
    static <T extends Activity> ActivityController<T> next(Activity a) throws Exception {
        // getNextStartedActivity takes the intent out of the shadow's queue, so each started
        // activity is opened at most once; with none queued, the null intent fails in open.
        return open(shadowOf(a).getNextStartedActivity());
    }

    /** Idles the main looper until a background task's result has arrived, for at most 5 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Checks done before each 10 ms sleep and idles after it; on timeout it returns without
        // error and leaves the caller's assertions to fail.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean()
                && System.currentTimeMillis() < end; idle())
            Thread.sleep(10);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View root, int id) {
        // Throws NullPointerException if no view under root has the id.
        root.findViewById(id).performClick();
        idle();
    }

    static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    static Dialog dialog() {
        // Null when no dialog has been shown in this test.
        return ShadowDialog.getLatestDialog();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
