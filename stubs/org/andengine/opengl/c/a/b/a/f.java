// Stand-in for the AndEngine engine's atlas build failure (a checked exception).
package org.andengine.opengl.c.a.b.a;

public class f extends Exception {
}
