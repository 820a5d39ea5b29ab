// Stand-in for the AndEngine engine's texture manager: handed to the texture atlases; holds nothing (not a renderer).
package org.andengine.opengl.texture;

public class TextureManager {
}
