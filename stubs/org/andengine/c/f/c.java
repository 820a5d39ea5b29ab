// Stand-in for the AndEngine engine's text options: the alignment; not a renderer.
package org.andengine.c.f;

public class c {
    public c(org.andengine.e.b_2 alignment) {
    }
}
