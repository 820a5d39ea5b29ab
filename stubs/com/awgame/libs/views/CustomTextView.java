// Stand-in for the maker's text view (com.awgame.libs.views): a TextView that uses the asset font last set
// with setFont / setDefaultFont.
package com.awgame.libs.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {
    private static String font;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (font != null)
            setTypeface(Typeface.createFromAsset(context.getAssets(), font));
    }

    public static void setFont(String assetPath) {
        font = assetPath;
    }

    public static void setDefaultFont(String assetPath) {
        font = assetPath;
    }
}
