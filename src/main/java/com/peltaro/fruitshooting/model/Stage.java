/*
 * Holds a tile's fixed number and drawable resource id, plus an unlocked flag that can change
 * after construction.
 */
package com.peltaro.fruitshooting.model;

import java.io.Serializable;

/**
 * One tournament stage tile. Serializable because the list travels in the page fragment's
 * arguments.
 */
public class Stage implements Serializable {

	private final int number;
	private final int imageResId;
	/**
	 * Not final, so a tile can be unlocked in place without rebuilding the list.
	 */
	private boolean unlocked;

	public Stage(int number, int imageResId, boolean unlocked) {
		this.number = number;
		this.imageResId = imageResId;
		this.unlocked = unlocked;
	}

	public int getNumber() {
		return number;
	}

	public int getImageResId() {
		return imageResId;
	}

	public boolean isUnlocked() {
		return unlocked;
	}

	public void setUnlocked(boolean unlocked) {
		this.unlocked = unlocked;
	}
}
