/*
 * Holds only the SKU string that BillingHelper.consume passes back to the store.
 */
package com.peltaro.fruitshooting.billing;

/**
 * A completed purchase of one product id.
 */
public class Purchase {

	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
