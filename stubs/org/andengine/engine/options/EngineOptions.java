// Stand-in for the AndEngine engine's options: the camera the engine maps touches into, and the audio options; not a renderer.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
    private final Camera camera;
    private final AudioOptions audioOptions = new AudioOptions();

    /**
     * fullScreen, orientation and the resolution policy are dropped here, while AndEngine's
     * EngineOptions keeps them.
     */
    public EngineOptions(boolean fullScreen, ScreenOrientation orientation, RatioResolutionPolicy resolutionPolicy, Camera camera) {
        this.camera = camera;
    }

    /** Audio options. */
    public AudioOptions getAudioOptions() { return audioOptions; }

    public Camera getCamera() { return camera; }
}
