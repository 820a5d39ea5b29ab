// Stand-in for the AndEngine engine's options: the camera the engine maps touches into, and the audio options; not a renderer.
package org.andengine.b.c;

public class b {
    private final org.andengine.b.a.a_2 camera;
    private final AudioOptions audioOptions = new AudioOptions();

    public b(boolean fullScreen, e orientation, org.andengine.b.c.a.c resolutionPolicy, org.andengine.b.a.a_2 camera) {
        this.camera = camera;
    }

    /** Audio options. */
    public AudioOptions d() { return audioOptions; }

    public org.andengine.b.a.a_2 getCamera() { return camera; }
}
