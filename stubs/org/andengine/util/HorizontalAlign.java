// Stand-in for the AndEngine engine's horizontal alignment; not a renderer.
package org.andengine.util;

public enum HorizontalAlign {
    CENTER
}
