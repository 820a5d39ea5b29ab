// Stand-in for the Play store's in-app billing service: no store, no key, no licence. Every
// purchase comes back unpaid (cancelled by the user) unless a test has called setPaid(true).
package com.android.vending.billing;

public class PlayStore {

    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;

    private static boolean paid;

    /** For tests only: whether purchases come back paid. */
    public static void setPaid(boolean paid) {
        PlayStore.paid = paid;
    }

    public static int isBillingSupported() {
        return RESULT_OK;
    }

    public static int buy(String sku) {
        return paid ? RESULT_OK : RESULT_USER_CANCELED;
    }

    public static int consume(String sku) {
        return RESULT_OK;
    }
}
