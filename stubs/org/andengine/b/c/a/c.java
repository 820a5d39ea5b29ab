// Stand-in for the AndEngine engine's ratio resolution policy; the stand-in draws nothing, so it holds nothing.
package org.andengine.b.c.a;

public class c {
    public c(float width, float height) {
    }
}
