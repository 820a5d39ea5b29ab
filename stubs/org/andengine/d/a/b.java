// Stand-in for the AndEngine engine's base game activity: creates the engine from f(), shows a plain view that turns
// touches into touch events in camera coordinates, then creates resources, scene and population and runs the engine
// on the main looper while resumed; not a renderer.
package org.andengine.d.a;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.opengl.a.FontManager;
import org.andengine.opengl.c.TextureManager;

public abstract class b extends Activity {
    /** The engine, from onCreate on. */
    protected org.andengine.b.a_2 k;
    private final org.andengine.opengl.d.e vertexBufferObjectManager = new org.andengine.opengl.d.e();
    private final TextureManager textureManager = new TextureManager();
    private final FontManager fontManager = new FontManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable createGame = new Runnable() {
        public void run() {
            a(new org.andengine.d.b() {
                public void a() {
                    b.this.a(new org.andengine.d.c() {
                        public void a(org.andengine.c.c.e scene) {
                            k.a(scene);
                            b.this.a(scene, new org.andengine.d.d() {
                                public void a() {
                                    g();
                                }
                            });
                        }
                    });
                }
            });
        }
    };

    /** Engine options. */
    public abstract org.andengine.b.c.b f();

    /** Create resources, then call back. */
    public abstract void a(org.andengine.d.b callback);

    /** Create the first scene, then call back with it. */
    public abstract void a(org.andengine.d.c callback);

    /** Populate the scene, then call back. */
    public abstract void a(org.andengine.c.c.e scene, org.andengine.d.d callback);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        k = new org.andengine.b.a_2(f());
        setContentView(new View(this) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (getWidth() == 0 || getHeight() == 0) return false;
                org.andengine.b.a.a_2 camera = k.getCamera();
                k.onTouch(new org.andengine.input.a.a_2(event.getActionMasked(),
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
        g();
    }

    @Override
    protected void onPause() {
        super.onPause();
        h();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(createGame);
        k.stop();
        super.onDestroy();
    }

    /** Resume the game: the engine loop runs. */
    public void g() { k.start(); }

    /** Pause the game: the engine loop stops. */
    public void h() { k.stop(); }

    /** Run once at the start of the next frame. */
    public void a(Runnable runnable) { k.a(runnable); }

    /** Vertex buffer object manager. */
    public org.andengine.opengl.d.e n() { return vertexBufferObjectManager; }

    public TextureManager o() { return textureManager; }

    public FontManager p() { return fontManager; }
}
