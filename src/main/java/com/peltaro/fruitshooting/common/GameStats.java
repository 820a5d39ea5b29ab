/*
 * Holds game state in static fields shared across the whole process; reset sets score, bonus step
 * and level to 0 and both flags to false.
 */
package com.peltaro.fruitshooting.common;

public class GameStats {

    public static int score = 0;
    public static int level = 0;
    public static boolean gameOver = false;
    public static int bonusStep = 0;
    public static boolean muted = false;

    public GameStats() {
    }


    public static void reset() {
        score = 0;
        bonusStep = 0;
        level = 0;
        gameOver = false;
        muted = false;
    }

}
