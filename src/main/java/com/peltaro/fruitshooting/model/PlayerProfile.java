/*
 * Immutable pair of an ItemType and a count, both fixed at construction, with no check on the
 * amount, so zero or negative counts are kept as given.
 */
package com.peltaro.fruitshooting.model;

import com.peltaro.fruitshooting.ui.dialogs.ItemType;

/**
 * A bought item and its amount, as the store or purchase dialog recorded it.
 */
public class PlayerProfile {

	private final ItemType itemType;
	private final int amount;

	public PlayerProfile(ItemType itemType, int amount) {
		this.itemType = itemType;
		this.amount = amount;
	}

	public ItemType getItemType() {
		return itemType;
	}

	public int getAmount() {
		return amount;
	}
}
