// Stand-in for the AndEngine engine's texture options: the filtering preset the atlas is made with; not a renderer.
package org.andengine.opengl.c;

public class f {
    public static final f b = new f();

    private f() {}
}
