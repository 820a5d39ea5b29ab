// Stand-in for the AndEngine engine's screen orientation; not a renderer.
package org.andengine.engine.options;

public enum ScreenOrientation {
    PORTRAIT_FIXED
}
