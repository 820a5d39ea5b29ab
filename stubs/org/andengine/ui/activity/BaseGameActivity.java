// Stand-in for the AndEngine engine's base game activity: creates the engine from onCreateEngineOptions(), shows a
// plain view that turns touches into touch events in camera coordinates, then creates resources, scene and population
// and runs the engine on the main looper while resumed; not a renderer.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface.OnCreateResourcesCallback;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;
import org.andengine.ui.IGameInterface.OnPopulateSceneCallback;

/**
 * Unlike AndEngine's, does not implement IGameInterface and renders nothing, since its content
 * view is a plain View rather than a GL surface.
 */
public abstract class BaseGameActivity extends Activity {
    /** The engine, from onCreate on. */
    protected Engine mEngine;
    private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
    private final TextureManager textureManager = new TextureManager();
    private final FontManager fontManager = new FontManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs resources, scene and population back to back on the main thread as each callback fires,
     * whereas AndEngine starts this when its render surface is created.
     */
    private final Runnable createGame = new Runnable() {
        public void run() {
            onCreateResources(new OnCreateResourcesCallback() {
                public void onCreateResourcesFinished() {
                    BaseGameActivity.this.onCreateScene(new OnCreateSceneCallback() {
                        public void onCreateSceneFinished(Scene scene) {
                            mEngine.setScene(scene);
                            BaseGameActivity.this.onPopulateScene(scene, new OnPopulateSceneCallback() {
                                public void onPopulateSceneFinished() {
                                    onResumeGame();
                                }
                            });
                        }
                    });
                }
            });
        }
    };

    /** Engine options. */
    public abstract EngineOptions onCreateEngineOptions();

    /** Create resources, then call back. */
    public abstract void onCreateResources(OnCreateResourcesCallback callback);

    /** Create the first scene, then call back with it. */
    public abstract void onCreateScene(OnCreateSceneCallback callback);

    /** Populate the scene, then call back. */
    public abstract void onPopulateScene(Scene scene, OnPopulateSceneCallback callback);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEngine = new Engine(onCreateEngineOptions());
        setContentView(new View(this) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (getWidth() == 0 || getHeight() == 0) return false;
                Camera camera = mEngine.getCamera();
                mEngine.onTouch(new TouchEvent(event.getActionMasked(),
                        event.getX() * camera.getWidth() / getWidth(), event.getY() * camera.getHeight() / getHeight()));
                return true;
            }
        });
        // After onCreate (the subclass sets its fields once super.onCreate returns).
        handler.post(createGame);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeGame();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPauseGame();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(createGame);
        // Only stops the engine, whereas AndEngine's also calls onDestroyResources and
        // onGameDestroyed.
        mEngine.stop();
        super.onDestroy();
    }

    /** Resume the game: the engine loop runs. */
    public void onResumeGame() { mEngine.start(); }

    /** Pause the game: the engine loop stops. */
    public void onPauseGame() { mEngine.stop(); }

    /** Run once at the start of the next frame. */
    public void runOnUpdateThread(Runnable runnable) { mEngine.runOnUpdateThread(runnable); }

    /** Vertex buffer object manager. */
    public VertexBufferObjectManager getVertexBufferObjectManager() { return vertexBufferObjectManager; }

    public TextureManager getTextureManager() { return textureManager; }

    public FontManager getFontManager() { return fontManager; }
}
