/*
 * Extends BillingActivity so that subclasses only implement onPurchaseSucceeded and
 * onPurchaseFailed, each receiving getResultCode(). A successful purchase also shows a toast. When
 * billing setup fails, the user gets a toast saying buying is unavailable, and a successful setup
 * needs no action here.
 */
package com.peltaro.fruitshooting.billing;

import android.app.Activity;
import android.os.Bundle;

import com.peltaro.fruitshooting.billing.BillingResult;
import com.peltaro.fruitshooting.billing.Purchase;
import com.peltaro.fruitshooting.common.ToastHelper;

public abstract class PurchaseActivity extends BillingActivity {
    private int resultCode;

    @Override
    protected void onPurchaseError(BillingResult result) {
        // Logging and onPurchaseAborted in the parent run first, then the subclass is told of the
        // failure.
        super.onPurchaseError(result);
        onPurchaseFailed(this.getResultCode());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onItemPurchased(final BillingResult result, final Purchase info) {
        super.onItemPurchased(result, info);
        // The toast appears after the parent has started consuming the purchase and before the
        // subclass hook runs.
        ToastHelper.getInstance(this).showToast("SUCCESS");

        onPurchaseSucceeded(this.getResultCode());
    }

    protected abstract void onPurchaseSucceeded(final int resultCode);

    protected abstract void onPurchaseFailed(final int resultCode);

    @Override
    protected void onSetupFailed() {
        ToastHelper.getInstance(this).showToast("Sorry buying a item is not available at this current time");
    }

    @Override
    protected void onSetupSucceeded() {
    }

    public int getResultCode(){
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
