/*
 * One shared, writable array of in-app product ids; callers pick a tier by index, so the order
 * matters.
 */
package com.peltaro.fruitshooting.core;

/**
 * In-app product ids by price tier: [0] the store's one-pack and the 5000 continue, [1] the
 * store's two-pack, [2] the 15000 items, stages and chapters.
 */
public class Messages {

    public static String[] messages = { "com.peltaro.fruitshooting.tier1",
            "com.peltaro.fruitshooting.tier2", "com.peltaro.fruitshooting.tier3" };

}
