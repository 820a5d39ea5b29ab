// Stand-in for the AndEngine engine's text options: the alignment; not a renderer.
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {
    public TextOptions(HorizontalAlign alignment) {
    }
}
