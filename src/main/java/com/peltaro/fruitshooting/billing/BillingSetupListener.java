/*
 * Callback for BillingHelper.startSetup, which calls it once on the caller's thread before
 * returning.
 */
package com.peltaro.fruitshooting.billing;

public interface BillingSetupListener {

	void onSetupFinished(BillingResult result);
}
