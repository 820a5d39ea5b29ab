/*
 * Wraps the PlayStore calls the game's billing needs. startSetup asks at once whether billing is
 * supported and answers its listener before returning. launchPurchaseFlow buys right away, then
 * hands the result to the listener through a main-looper Handler. consume gives a bought SKU back
 * to the store, and dispose empties that Handler's queue. The Handler is the only shared state:
 * any purchase report posted but not yet run when dispose is called never reaches its listener.
 */
package com.peltaro.fruitshooting.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.PlayStore;

/**
 * Talks to the store's billing service. A purchase's outcome reaches the listener in a later
 * pass of the main looper, as the store's own screen would return it.
 */
public class BillingHelper {

	/**
	 * Bound to the main looper, so purchase listeners run on the UI thread whatever thread
	 * launched the flow.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public BillingHelper(Context context, String base64PublicKey) {
	}

	public void startSetup(BillingSetupListener listener) {
		// The support check's code becomes the result's code, and only RESULT_OK gives the ready
		// message.
		int response = PlayStore.isBillingSupported();
		listener.onSetupFinished(new BillingResult(response,
				response == PlayStore.RESULT_OK ? "Billing ready"
						: "No billing"));
	}

	public void launchPurchaseFlow(Activity activity, final String sku,
			int requestCode, final PurchaseListener listener) {
		// The buy happens here, synchronously; only the report to the listener waits for the
		// looper.
		final int response = PlayStore.buy(sku);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (response == PlayStore.RESULT_OK) {
					listener.onPurchaseFinished(new BillingResult(response,
							"Bought " + sku), new Purchase(sku));
				} else {
					listener.onPurchaseFinished(new BillingResult(response,
							"Not bought: " + sku), null);
				}
			}
		});
	}

	/**
	 * Purchases report straight to their listener, so no activity result is billing's: always
	 * false.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		return false;
	}

	/** Uses the bought item up, so it can be bought again; no caller listens for the end. */
	public void consume(Purchase purchase, Object listener) {
		PlayStore.consume(purchase.getSku());
	}

	/** Drops a purchase outcome not yet delivered. */
	public void dispose() {
		handler.removeCallbacksAndMessages(null);
	}
}
