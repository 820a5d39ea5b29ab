/*
 * BillingHelper.launchPurchaseFlow calls it at most once per flow, on the main looper, after the
 * store has answered.
 */
package com.peltaro.fruitshooting.billing;

/**
 * Told the outcome of a purchase flow; the purchase is null when it failed.
 */
public interface PurchaseListener {

	void onPurchaseFinished(BillingResult result, Purchase purchase);
}
