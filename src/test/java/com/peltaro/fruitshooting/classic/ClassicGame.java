/*
 * Test harness for GamePlayActivity. reset wipes the static and stored state that tests share, and
 * start or launch builds the activity with a mode extra. touch, tap and click then feed input,
 * while idle advances Robolectric's main looper, which is what moves the game forward. layout and
 * the reflective get and set reach into the current scene's private fields, so a test can set up a
 * board and read results. Every helper acts on GamePlayActivity.currentScene, so only one game at
 * a time is supported.
 */
package com.peltaro.fruitshooting.classic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.vending.billing.PlayStore;
import com.awgame.tracker.PreferenceStore;
import com.peltaro.fruitshooting.common.AppConfig;
import com.peltaro.fruitshooting.common.GameStats;
import com.peltaro.fruitshooting.common.ToastHelper;
import com.peltaro.fruitshooting.entity.Enemy;
import com.peltaro.fruitshooting.manager.ChapterDbHelper;
import com.peltaro.fruitshooting.manager.GameAssets;
import com.peltaro.fruitshooting.stomped.StompedPlay;
import com.peltaro.fruitshooting.ui.activities.GamePlayActivity;

import org.andengine.entity.Entity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Plays a classic game as a user: starts it as ClassicModeActivity does, touches the game view, idles the looper. */
public final class ClassicGame {
    /**
     * The activity built by launch, kept so tests can read its strings and check whether it is
     * finishing.
     */
    public final GamePlayActivity activity;

    private ClassicGame(GamePlayActivity activity) {
        this.activity = activity;
    }

    /** Fresh static state, whatever other tests left; stored lives and booster counts as given; sound and arrow off; store unpaid. */
    public static void reset(int lives, int boosters) {
        GameStats.reset();
        PlayStore.setPaid(false);
        AppConfig.stageCompleted = AppConfig.bonusStagePending = false;
        // Cleared so that scene() cannot hand a test the previous test's scene before the new
        // activity sets one.
        GamePlayActivity.currentScene = null;
        // Nulling each singleton's instance field makes its next getInstance build a fresh object;
        // a missing field throws AssertionError.
        for (Class<?> singleton : new Class<?>[] {ToastHelper.class, ChapterDbHelper.class}) {
            try {
                Field instance = singleton.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        PreferenceStore prefs = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        // Written before the activity starts, because the game reads them at start: with 0 lives
        // the unlimited-lives offer opens at once.
        prefs.putInt("btLifeNumberEndless", lives);
        for (String key : new String[] {"btMoomNumber", "btIceNumber", "btPushNumber", "btRemoveColorNumber"})
            prefs.putInt(key, boosters);
        // Both start off, so the HUD toggle test sees its first tap switch each one on.
        prefs.putBoolean("audioGame", false);
        prefs.putBoolean("arrow", false);
    }

    /** GamePlayActivity with CURRENT_MODE as ClassicModeActivity starts it; settles after the loading scene. */
    public static ClassicGame start(int mode) {
        ClassicGame game = launch(mode);
        // 2500 ms covers the loading scene: the first test still sees TransitionScene at 1800 ms
        // and the game scene at 2500 ms.
        game.idle(2500);
        return game;
    }

    public static ClassicGame launch(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamePlayActivity.class)
                .putExtra("CURRENT_MODE", mode);
        // setup runs create, start and resume; nothing is idled, so the scene is still loading
        // when this returns.
        return new ClassicGame(Robolectric.buildActivity(GamePlayActivity.class, intent).setup().get());
    }

    public static Entity scene() {
        return GamePlayActivity.currentScene;
    }

    public void idle(long ms) {
        // idleFor moves Robolectric's clock forward and runs every main-looper task due within
        // that time; the game advances only through these calls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    View view() {
        // The game's view is taken to be the first child of the content frame.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** One touch event on the game view at camera point (x, y). */
    public void touch(int action, float x, float y) {
        dispatch(action, x, y);
        // 20 ms lets the scene act on the event before the next one arrives.
        idle(20);
    }

    /** As touch, but dispatched on a daemon thread, and failed unless it returns within the given time. */
    public void touchWithin(long ms, int action, float x, float y) throws Exception {
        StompedPlay.within(ms, () -> dispatch(action, x, y));
        idle(20);
    }

    private void dispatch(int action, float x, float y) {
        View v = view();
        // Both axes use width over 640 to turn camera points into view pixels: on a 1280 px wide
        // view, camera point (337, 300) becomes pixel (674, 600).
        float scale = v.getWidth() / 640f;
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x * scale, y * scale, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Down, move and up at camera point (x, y). */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the middle of a HUD sprite. */
    public void tap(Entity e) {
        // Scene position plus half the size gives the centre, so a 58 by 64 sprite at (100, 200)
        // is tapped at (129, 232).
        tap(e.sceneX() + e.getWidth() / 2, e.sceneY() + e.getHeight() / 2);
    }

    /** The HUD's touch areas in the order the scene registers them: pause, sound, arrow, bomb, ice, remove colour. */
    public static Entity hudButton(int index) {
        // Reads the HUD's private touchAreas list, so the index follows the scene's registration
        // order.
        return (Entity) ((List<?>) get(get(scene(), "hud"), "touchAreas")).get(index);
    }

    public static Dialog dialog() {
        // The most recently created dialog, whichever screen opened it last.
        return ShadowDialog.getLatestDialog();
    }

    public void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        // 100 ms gives the dialogs and scene changes a click triggers time to run.
        idle(100);
    }

    /**
     * Lays the grid out anew: row j of the strings is grid row j, a digit is a ball of that colour (type 1), '.' is
     * empty. Rows are placed as the scene places them for its current layout.
     */
    public static void layout(String... rows) {
        Entity scene = scene();
        int[][] colors = get(scene, "gridColors");
        Enemy[][] grid = get(scene, "gridBalls");
        List<Enemy> balls = get(scene, "balls");
        int[] counts = get(scene, "colorCounts");
        boolean hex = get(scene, "hexLayout");
        GameAssets assets = GameAssets.getInstance();
        // The old balls leave both the scene and the list, and the colour counts restart at zero,
        // so the counts match only the balls placed here.
        for (Enemy e : balls) e.detachSelf();
        balls.clear();
        Arrays.fill(counts, 0);
        float ceiling = 0;
        // All 9 by 20 cells are rewritten, so every cell beyond the given strings ends up empty.
        for (int j = 0; j < 20; j++) {
            for (int i = 0; i < 9; i++) {
                colors[i][j] = -1;
                grid[i][j] = null;
                char c = j < rows.length && i < rows[j].length() ? rows[j].charAt(i) : '.';
                if (c == '.') continue;
                int color = c - '0';
                // The x offset is 59 when the row's evenness matches hexLayout and 88 otherwise;
                // with hexLayout false, cell (2, 1) sits at x 2 × 58 + 59 = 175, y 1 × 58 − 26 =
                // 32.
                Enemy e = new Enemy(i * 58 + ((j % 2 == 0) == hex ? 59 : 88), j * 58 - 26, 58, 64,
                        assets.bubbles[color], assets.vertexBufferManager, color, false);
                scene.attachChild(e);
                grid[i][j] = e;
                colors[i][j] = color;
                balls.add(e);
                counts[color]++;
                // ceilingY ends as the largest y placed, and stays 0 when no ball is placed.
                ceiling = Math.max(ceiling, e.getY());
            }
        }
        set(scene, "ceilingY", ceiling);
    }

    /** A field of an object by name, from its class or a superclass. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object o, String name) {
        try {
            // The cast is unchecked: a wrong type T fails later, where the caller uses the value,
            // with ClassCastException.
            return (T) field(o, name).get(o);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    public static void set(Object o, String name, Object value) {
        try {
            field(o, name).set(o, value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Object o, String name) {
        // Searches from the runtime class upward, so a subclass field hides a superclass field of
        // the same name; if none is found, AssertionError is thrown.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        throw new AssertionError("no field " + name);
    }

    public static int stored(String key) {
        // A missing key reads as 0, and in storedFlag as false.
        return PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).getInt(key, 0);
    }

    public static boolean storedFlag(String key) {
        return PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).getBoolean(key, false);
    }
}
