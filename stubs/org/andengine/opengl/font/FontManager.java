// Stand-in for the AndEngine engine's font manager: handed to the font factory; holds nothing (not a renderer).
package org.andengine.opengl.font;

public class FontManager {
}
