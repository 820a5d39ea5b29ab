/*
 * Public static switches that any class reads and writes directly; ClassicGame.reset sets
 * stageCompleted and bonusStagePending back to false between tests.
 */
package com.peltaro.fruitshooting.common;

/**
 * Build flags (all off: the full build) and values set at run time.
 */
public class AppConfig {

    public static boolean googleVersion = false;
    public static boolean alternateLayout = false;
    public static boolean vipMode = false;
    public static boolean lite = false;
    public static boolean demoMode = false;

    public static String refCode;
    public static boolean bonusStagePending = false;
    public static boolean stageCompleted = false;

}
