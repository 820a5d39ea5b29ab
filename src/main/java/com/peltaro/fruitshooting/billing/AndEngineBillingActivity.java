/*
 * Adds in-app billing to an AndEngine game activity. onCreate builds a BillingHelper and starts
 * its setup with this activity as the listener, and onSetupFinished sends the outcome to the
 * abstract onSetupSucceeded or onSetupFailed hooks. launchPurchase records the SKU and then starts
 * the purchase flow. Activity results are handed back to the helper, and purchase outcomes arrive
 * in onPurchaseFinished. Failures go to onPurchaseError, and a success for the recorded SKU goes
 * to onItemPurchased, which consumes it. onDestroy disposes the helper.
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
import com.awgame.libs.util.Logger;

import org.andengine.ui.activity.BaseGameActivity;

public abstract class AndEngineBillingActivity extends BaseGameActivity implements
		BillingSetupListener, PurchaseListener {

	private final boolean initialized = false;
	private BillingHelper billingHelper;
	/**
	 * SKU of the last purchase launched. onPurchaseFinished accepts a success only when the
	 * returned purchase carries this SKU.
	 */
	private String currentSku;

	protected abstract void onSetupSucceeded();

	protected abstract void onSetupFailed();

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
		// A failure is reported for any SKU. A success is passed on only when currentSku is set
		// and equals the purchase's SKU, so a success while currentSku is null does nothing.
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
		// The purchase is consumed as soon as it succeeds, with no listener for the consume
		// result.
		billingHelper.consume(info, null);
	}

	void onPurchaseAborted() {
	}

	public void launchPurchase(final String sku) {
		// The SKU is stored before the flow starts because onPurchaseFinished reads it to match
		// the result.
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
		// Every activity result is forwarded to the helper, which is created in onCreate and set
		// to null in onDestroy.
		this.billingHelper.handleActivityResult(requestCode, resultCode, data);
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
