// Stand-in for the AndEngine engine: ticks on the main looper (about every 16 ms while running, time from
// SystemClock.uptimeMillis): queued runnables, then the camera's HUD, then the current scene; not a renderer.
package org.andengine.engine;

import java.util.ArrayList;
import java.util.List;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class Engine {
    private final Camera camera;
    private final SoundManager soundManager = new SoundManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> queue = new ArrayList<>();
    private Scene scene;
    private boolean running;
    private long lastMillis;
    private final Runnable tick = new Runnable() {
        public void run() {
            long now = SystemClock.uptimeMillis();
            onUpdate((now - lastMillis) / 1000f);
            lastMillis = now;
            if (running) {
                handler.removeCallbacks(this);
                handler.postDelayed(this, 16);
            }
        }
    };

    public Engine(EngineOptions options) {
        this.camera = options.getCamera();
    }

    /** Run once at the start of the next frame. */
    public void runOnUpdateThread(Runnable runnable) { queue.add(runnable); }

    /** Set the current scene. */
    public void setScene(Scene scene) { this.scene = scene; }

    public SoundManager getSoundManager() { return soundManager; }

    /** The current scene. */
    public Scene getScene() { return scene; }

    /** Engine-level clean-up: the stand-in keeps no engine-level handlers, so nothing to clear. */
    public void clearUpdateHandlers() {
    }

    public Camera getCamera() { return camera; }

    /** Start (or resume) the frame loop; paused time is not counted. */
    public void start() {
        if (running) return;
        running = true;
        lastMillis = SystemClock.uptimeMillis();
        handler.postDelayed(tick, 16);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /** One frame. */
    void onUpdate(float secondsElapsed) {
        // Queued runnables run on the main thread here, not on an update thread as in AndEngine.
        List<Runnable> runnables = new ArrayList<>(queue);
        queue.clear();
        for (Runnable r : runnables) r.run();
        if (camera.getHUD() != null) camera.getHUD().onUpdate(secondsElapsed);
        if (scene != null) scene.onUpdate(secondsElapsed);
    }

    /** Touch, in camera coordinates: the HUD's touch areas first, then the current scene unless one returned true. */
    public void onTouch(TouchEvent event) {
        if (camera.getHUD() != null && camera.getHUD().onSceneTouchEvent(event)) return;
        if (scene != null) scene.onSceneTouchEvent(event);
    }
}
