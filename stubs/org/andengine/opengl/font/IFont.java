// Stand-in for the AndEngine engine's font interface, as the text entity takes it; not a renderer.
package org.andengine.opengl.font;

public interface IFont {
}
