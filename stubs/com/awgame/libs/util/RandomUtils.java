// Stand-in for the maker's random helper (com.awgame.libs.util).
package com.awgame.libs.util;

import java.util.Random;

public class RandomUtils {
    private static final Random random = new Random();

    /** A random int in [0, bound). */
    public static int nextRandom(int bound) {
        return random.nextInt(bound);
    }
}
