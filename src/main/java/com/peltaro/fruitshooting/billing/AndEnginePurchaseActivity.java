/*
 * Builds on AndEngineBillingActivity by reducing purchase results to two abstract hooks,
 * onPurchaseSucceeded and onPurchaseFailed, each given getResultCode(). A failed billing setup
 * shows a toast saying buying is unavailable, while a successful setup does nothing more.
 */
package com.peltaro.fruitshooting.billing;

import android.app.Activity;
import android.os.Bundle;

import com.peltaro.fruitshooting.billing.BillingResult;
import com.peltaro.fruitshooting.billing.Purchase;
import com.peltaro.fruitshooting.common.ToastHelper;

public abstract class AndEnginePurchaseActivity extends
		AndEngineBillingActivity {
	private int resultCode;

	@Override
	protected void onPurchaseError(BillingResult result) {
		// The parent logs the error and calls onPurchaseAborted before the subclass hears of the
		// failure.
		super.onPurchaseError(result);
		onPurchaseFailed(this.getResultCode());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onItemPurchased(final BillingResult result,
			final Purchase info) {
		// The parent starts consuming the purchase before onPurchaseSucceeded runs.
		super.onItemPurchased(result, info);
		onPurchaseSucceeded(this.getResultCode());
	}

	protected abstract void onPurchaseSucceeded(int resultCode);

	protected abstract void onPurchaseFailed(int resultCode);

	@Override
	protected void onSetupFailed() {
		ToastHelper.getInstance(this).showToast(
				"Sorry buying a item is not available at this current time");
	}

	@Override
	protected void onSetupSucceeded() {
	}

	public int getResultCode() {
		return resultCode;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(Activity.RESULT_CANCELED);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
