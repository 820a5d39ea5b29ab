// Stand-in for the AndEngine engine's sound manager: handed to the sound factory; holds nothing (plays no audio).
package org.andengine.a.b;

public class SoundManager {
}
