// Stand-in for the AndEngine engine's sound effect: made by the sound factory from an asset; plays no audio,
// it only keeps what was asked of it in plain fields.
package org.andengine.a.b;

public class a_2 {
    /** Started by e() and not stopped since by f() (a one-shot is not timed, so it stays true). */
    public boolean playing;
    /** Set by a(boolean). */
    public boolean looping;

    a_2() {}

    /** Released: never, for a loaded sound. */
    public boolean a() {
        return false;
    }

    /** Play. */
    public void e() {
        playing = true;
    }

    /** Loop the playback. */
    public void a(boolean loop) {
        looping = loop;
    }

    /** Stop. */
    public void f() {
        playing = false;
    }
}
