/*
 * Drives GamePlayActivity through Robolectric for the game tests. reset() returns static flags and
 * singletons to a fresh state, launch() destroys any earlier activity before building the next,
 * and start() or tournament() then idle 2.5 s past the loading scene. All touch helpers go through
 * dispatch(), which reads the static activity, so a launch must come first. Each touch then idles
 * 20 ms so that engine frames handle it. The reflective get() reads the private scene fields that
 * shoot(), lose() and win() loop on.
 */
package com.peltaro.fruitshooting.stomped;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.vending.billing.PlayStore;
import com.awgame.tracker.PreferenceStore;
import com.peltaro.fruitshooting.common.AppConfig;
import com.peltaro.fruitshooting.common.GameStats;
import com.peltaro.fruitshooting.common.ToastHelper;
import com.peltaro.fruitshooting.entity.BoosterButton;
import com.peltaro.fruitshooting.gameplay.GameScene;
import com.peltaro.fruitshooting.manager.AdManager;
import com.peltaro.fruitshooting.manager.ChapterDbHelper;
import com.peltaro.fruitshooting.manager.GameAssets;
import com.peltaro.fruitshooting.ui.activities.GamePlayActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.TiledSprite;

/**
 * Plays the stomped game as a user does: starts GamePlayActivity with the app's extras, sends
 * touches to the game view in camera coordinates (640 wide) and idles the main looper so the
 * engine runs its frames. Scene fields are read by reflection.
 */
public final class StompedPlay {
    public static GamePlayActivity activity;
    private static org.robolectric.android.controller.ActivityController<GamePlayActivity> controller;

    /** Static state the tests rely on, back to a fresh start. */
    public static void reset() throws Exception {
        GameStats.reset();
        AppConfig.googleVersion = AppConfig.alternateLayout = AppConfig.vipMode = false;
        AppConfig.lite = AppConfig.demoMode = false;
        AppConfig.bonusStagePending = AppConfig.stageCompleted = false;
        AppConfig.refCode = null;
        PlayStore.setPaid(false);
        // Cleared so that start() or tournament() cannot return a scene left over from an earlier
        // test.
        GamePlayActivity.currentScene = null;
        controller = null;
        // The private static singleton is closed if present and then nulled, so no test inherits
        // the previous test's helper.
        Field db = ChapterDbHelper.class.getDeclaredField("instance");
        db.setAccessible(true);
        if (db.get(null) != null) ((ChapterDbHelper) db.get(null)).close();
        db.set(null, null);
        Field toasts = ToastHelper.class.getDeclaredField("instance");
        toasts.setAccessible(true);
        toasts.set(null, null);
        // The static field is nulled so that a test does not inherit the previous test's ad
        // object.
        Field ad = AdManager.class.getDeclaredField("interstitialAd");
        ad.setAccessible(true);
        ad.set(null, null);
    }

    public static PreferenceStore prefs() {
        return PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The stomped game of a mode, as the mode menu starts it; the loading scene is up. */
    public static GamePlayActivity launch(int mode) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), GamePlayActivity.class)
                .putExtra("CURRENT_MODE", mode));
    }

    public static GamePlayActivity launch(Intent intent) {
        if (controller != null) controller.pause().stop().destroy();
        // setup() runs create, start, post-create, resume and visible, so the returned activity is
        // fully shown.
        controller = Robolectric.buildActivity(GamePlayActivity.class, intent).setup();
        return activity = controller.get();
    }

    /** Launches and idles past the loading scene to the game scene. */
    public static GameScene start(int mode) {
        launch(mode);
        // 2500 ms of looper time is meant to pass the loading scene; if currentScene is not a
        // GameScene by then, the cast throws ClassCastException.
        idle(2500);
        return (GameScene) GamePlayActivity.currentScene;
    }

    /** A tournament chapter, as the chapter grid starts it. */
    public static GameScene tournament(int stage, int chapter) {
        launch(new Intent(RuntimeEnvironment.getApplication(), GamePlayActivity.class)
                .putExtra("tournamentStage", stage).putExtra("tournamentChapter", chapter)
                .putExtra("tournamentMode", true));
        idle(2500);
        return (GameScene) GamePlayActivity.currentScene;
    }

    public static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task due in that time, including
        // the engine's 16 ms ticks; for example, idle(2500) allows about 156 frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A touch at camera point x, y on the game view. */
    public static void touch(int action, float x, float y) {
        dispatch(action, x, y);
        // 20 ms spans at least one 16 ms engine tick, so at least one frame runs after each touch.
        idle(20);
    }

    /** As touch, but failed unless the game has taken it within 10 s. */
    public static void touchWithin(int action, float x, float y) throws Exception {
        within(10000, () -> dispatch(action, x, y));
        idle(20);
    }

    private static void dispatch(int action, float x, float y) {
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // Converts camera coordinates to view pixels: x times width/640 and y times
        // height/screenHeight; for example, camera x 337 on a 1280-pixel-wide view becomes 674.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * view.getWidth() / 640f,
                y * view.getHeight() / GameAssets.getInstance().screenHeight, 0));
    }

    /**
     * Runs a step on a daemon thread and fails unless it returns within ms: a test's own timeout
     * cannot stop a busy loop.
     */
    public static void within(long ms, Runnable step) throws Exception {
        // get() throws TimeoutException if the step is still running after ms, and
        // ExecutionException if it threw; the daemon flag keeps a stuck worker from holding the
        // JVM open.
        FutureTask<Void> task = new FutureTask<>(step, null);
        Thread worker = new Thread(task);
        worker.setDaemon(true);
        worker.start();
        task.get(ms, TimeUnit.MILLISECONDS);
    }

    public static void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the middle of a HUD sprite. */
    public static void tap(Entity sprite) {
        // The centre is the position plus half the size; for example, a sprite at (100, 50) sized
        // 80 by 40 is tapped at (140, 70).
        tap(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2);
    }

    /** Aims at x, y, lets go and idles until the shot has landed. */
    public static void shoot(GameScene scene, float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // Read after the release; if there is no projectile, the wait is skipped.
        Entity shot = get(scene, "projectile");
        // Waits at most 200 idles of 16 ms (3.2 s) for finished to turn true; a shot still moving
        // after that is not waited for.
        for (int i = 0; i < 200 && shot != null && !(Boolean) get(shot, "finished"); i++) idle(16);
    }

    /** Colour of the ball in the gun, set as the next shot's. */
    public static void load(GameScene scene, int color) {
        ((TiledSprite) get(scene, "loadedBall")).setCurrentTileIndex(color);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, String name) {
        // Walks from the runtime class up through its superclasses; the first class that declares
        // name wins, so a subclass field hides one of the same name above it.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look further up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    public static String text(Object label) {
        // The cast forces the String.valueOf(Object) overload, so a null text gives "null" and any
        // CharSequence gives its toString().
        return String.valueOf((Object) get(label, "text"));
    }

    public static Dialog dialog() {
        // The most recent dialog Robolectric recorded, or null if there is none; it may be one
        // from earlier in the test.
        return ShadowDialog.getLatestDialog();
    }

    public static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle(300);
    }

    /** Shoots straight up under the lowest balls until one reaches the danger line. */
    public static Dialog lose(GameScene scene) {
        float danger = ((Entity) get(scene, "dangerLine")).getY();
        for (int shot = 0; shot < 8 && !(Boolean) get(scene, "isFinished"); shot++) {
            load(scene, 8);
            shoot(scene, 337, danger - 20);
        }
        // A game still unfinished after 8 shots fails the test here instead of returning an
        // unrelated dialog.
        if (!(Boolean) get(scene, "isFinished")) throw new AssertionError("not lost");
        idle(1500);
        return dialog();
    }

    /** Clears the board with the remove-colour booster, one colour a press. */
    public static Dialog win(GameScene scene) {
        BoosterButton remove = get(scene, "removeColorButton");
        for (int i = 0; i < 9 && !(Boolean) get(scene, "isFinished"); i++) tap(remove);
        // Success is judged by an empty balls list, not by isFinished, so a game that finished
        // some other way still fails here.
        if (!((List<?>) get(scene, "balls")).isEmpty()) throw new AssertionError("not won");
        idle(1000);
        return dialog();
    }

    public static void back(Activity activity) {
        // Both key events are sent, because Activity handles back on the up event after tracking
        // the down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(300);
    }

    private StompedPlay() {
    }
}
