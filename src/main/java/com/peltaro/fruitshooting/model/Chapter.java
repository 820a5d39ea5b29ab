/*
 * Plain holder for one chapter, keyed by stage and chapter number, with an int status standing in
 * for a lock flag.
 */
package com.peltaro.fruitshooting.model;

/**
 * One chapter of a tournament stage. The database's active flag and the status are one value:
 * 1 means playable.
 */
public class Chapter {

	private int id;
	private int stage;
	private int chapter;
	private int status;

	public Chapter() {
	}

	/**
	 * The boolean becomes status 1 or 0, the same values setActive takes from the database.
	 */
	public Chapter(int chapter, int stage, boolean unlocked) {
		this.chapter = chapter;
		this.stage = stage;
		this.status = unlocked ? 1 : 0;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getStage() {
		return stage;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	public int getChapter() {
		return chapter;
	}

	public void setChapter(int chapter) {
		this.chapter = chapter;
	}

	public void setActive(int active) {
		this.status = active;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Only exactly 1 counts as unlocked; any other status, such as 2 or -1, reads as locked.
	 */
	public boolean isUnlocked() {
		return status == 1;
	}

	/** The label is the chapter number. */
	public String getName() {
		return String.valueOf(chapter);
	}
}
