/*
 * Gives an AppBaseActivity screen in-app billing. onCreate creates a BillingHelper and starts its
 * setup, and onSetupFinished then calls onSetupSucceeded or onSetupFailed, which subclasses
 * provide. launchPurchase saves the SKU before opening the purchase flow, and results return
 * through onActivityResult to the helper. From there onPurchaseFinished sends failures to
 * onPurchaseError, and a success for the saved SKU to onItemPurchased, which consumes the item.
 * The helper is disposed and cleared in onDestroy, so billing calls work only between onCreate and
 * onDestroy.
 */
package com.peltaro.fruitshooting.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.peltaro.fruitshooting.billing.BillingHelper;
import com.peltaro.fruitshooting.billing.BillingResult;
import com.peltaro.fruitshooting.billing.BillingSetupListener;
import com.peltaro.fruitshooting.billing.Purchase;
import com.peltaro.fruitshooting.billing.PurchaseListener;
import com.peltaro.fruitshooting.billing.activity.AppBaseActivity;
import com.awgame.libs.util.Logger;

public abstract class BillingActivity extends AppBaseActivity implements
		BillingSetupListener, PurchaseListener {

	private final boolean initialized = false;
	private BillingHelper billingHelper;

	/**
	 * Holds the SKU passed to launchPurchase and is compared against each successful purchase in
	 * onPurchaseFinished.
	 */
	private String currentSku;

	protected abstract void onSetupFailed();

	protected abstract void onSetupSucceeded();

	@Override
	public void onSetupFinished(BillingResult result) {
		if (result.isSuccess()) {
			Logger.log("In-app Billing set up" + result);
			onSetupSucceeded();
		} else {
			Logger.log("Problem setting up In-app Billing: " + result);
			onSetupFailed();
		}
	}

	@Override
	public void onPurchaseFinished(BillingResult result, Purchase purchase) {
		// An error is reported regardless of SKU. A success reaches onItemPurchased only when the
		// saved SKU is non-null and equals purchase.getSku(); any other success is dropped
		// silently.
		if (result.isFailure()) {
			onPurchaseError(result);
		} else if (getCurrentSku() != null
				&& getCurrentSku().equals(purchase.getSku())) {
			onItemPurchased(result, purchase);
		}
	}

	protected void onPurchaseError(final BillingResult result) {
		Logger.log("Error purchasing: " + result);
		onPurchaseAborted();
	}

	protected void onItemPurchased(final BillingResult result,
			final Purchase info) {
		Logger.log("Item purchased: " + result);
		// The item is consumed immediately after purchase, and null is passed where a consume
		// listener would go.
		billingHelper.consume(info, null);
	}

	void onPurchaseAborted() {
	}

	public void launchPurchase(final String sku) {
		// The SKU must be set before the flow starts so the later result can be matched to it.
		setCurrentSku(sku);
		billingHelper.launchPurchaseFlow(this, sku, 123, this);
	}

	public void setCurrentSku(String currentSku) {
		this.currentSku = currentSku;
	}

	public String getCurrentSku() {
		return currentSku;
	}

	private void disposeBillingHelper() {
		if (billingHelper != null) {
			billingHelper.dispose();
		}
		billingHelper = null;
	}

	private void setupBillingHelper() {
		billingHelper = new BillingHelper(
				this,
				"YOUR_BASE64_ENCODED_PUBLIC_KEY");
		billingHelper.startSetup(this);
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The helper receives every activity result, and the helper only exists between onCreate
		// and onDestroy.
		billingHelper.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		setupBillingHelper();
		setResult(Activity.RESULT_CANCELED);
	}

	@Override
	protected void onDestroy() {
		disposeBillingHelper();
		super.onDestroy();
	}

}
