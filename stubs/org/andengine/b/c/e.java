// Stand-in for the AndEngine engine's screen orientation; not a renderer.
package org.andengine.b.c;

public enum e {
    PORTRAIT_FIXED
}
