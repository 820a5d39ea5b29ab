// Stand-in for the maker's number parser (com.awgame.libs.util).
package com.awgame.libs.util;

public class NumberParser {
    /** The int in text, or 0 when text is not a number. */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
