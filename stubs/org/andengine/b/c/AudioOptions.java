// Stand-in for the AndEngine engine's audio options: the needs-music / needs-sound flags; not a renderer.
package org.andengine.b.c;

public class AudioOptions {
    private boolean music, sound;

    /** Needs music. */
    public void a(boolean music) { this.music = music; }

    /** Needs sound. */
    public void b(boolean sound) { this.sound = sound; }
}
