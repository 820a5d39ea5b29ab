// Stand-in for the AndEngine engine's sound manager: handed to the sound factory; holds nothing (plays no audio).
package org.andengine.audio.sound;

public class SoundManager {
}
