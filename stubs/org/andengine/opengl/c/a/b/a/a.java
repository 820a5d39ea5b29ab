// Stand-in for the AndEngine engine's atlas packer: carries the spacings the buildable atlas is packed with; not a renderer.
package org.andengine.opengl.c.a.b.a;

public class a {
    public a(int borderSpacing, int regionSpacing, int padding) {}
}
