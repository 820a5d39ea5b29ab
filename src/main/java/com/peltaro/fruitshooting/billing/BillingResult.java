/*
 * Pairs a store response code with a log message, and only the code decides isSuccess and
 * isFailure.
 */
package com.peltaro.fruitshooting.billing;

import com.android.vending.billing.PlayStore;

/**
 * The store's response code for a billing call, with a message for the log.
 */
public class BillingResult {

	private final int response;
	private final String message;

	public BillingResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == PlayStore.RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		// For message m and code r the text reads "m (response r)", for example "Not bought: a
		// (response r)".
		return message + " (response " + response + ")";
	}
}
