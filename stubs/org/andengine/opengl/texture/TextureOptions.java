// Stand-in for the AndEngine engine's texture options: the filtering preset the atlas is made with; not a renderer.
package org.andengine.opengl.texture;

public class TextureOptions {
    public static final TextureOptions BILINEAR = new TextureOptions();

    private TextureOptions() {}
}
