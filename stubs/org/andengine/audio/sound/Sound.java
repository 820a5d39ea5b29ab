// Stand-in for the AndEngine engine's sound effect: made by the sound factory from an asset; plays no audio,
// it only keeps what was asked of it in plain fields.
package org.andengine.audio.sound;

public class Sound {
    /** Started by play() and not stopped since by stop() (a one-shot is not timed, so it stays true). */
    public boolean playing;
    /** Set by setLooping(boolean). */
    public boolean looping;

    Sound() {}

    /** Released: never, for a loaded sound. */
    public boolean isReleased() {
        return false;
    }

    /** Play. */
    public void play() {
        playing = true;
    }

    /** Loop the playback. */
    public void setLooping(boolean loop) {
        looping = loop;
    }

    /** Stop. */
    public void stop() {
        playing = false;
    }
}
