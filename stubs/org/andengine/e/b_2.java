// Stand-in for the AndEngine engine's horizontal alignment; not a renderer.
package org.andengine.e;

public enum b_2 {
    CENTER
}
