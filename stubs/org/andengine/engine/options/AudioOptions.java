// Stand-in for the AndEngine engine's audio options: the needs-music / needs-sound flags; not a renderer.
package org.andengine.engine.options;

public class AudioOptions {
    private boolean music, sound;

    /** Needs music. */
    public void setNeedsMusic(boolean music) { this.music = music; }

    /** Needs sound. */
    public void setNeedsSound(boolean sound) { this.sound = sound; }
}
