/*
 * A lazily created singleton remembers which of three layout tables the chosen stage uses. select
 * must run before getLevel, which then asks that table for a zero-based index. Until select is
 * called the table is 0, the LevelData one.
 */
package com.peltaro.fruitshooting.common.levels;

import com.peltaro.fruitshooting.levels.LevelData;
import com.peltaro.fruitshooting.levels.LevelLayouts;
import com.peltaro.fruitshooting.levels.LevelLayouts2;

/**
 * Tournament layouts: the stages take the three mode tables in turn (1, 4, 7, 10 LevelData;
 * 2, 5, 8, 11 LevelLayouts2; 3, 6, 9, 12 LevelLayouts).
 */
public class LevelStore {

	private static LevelStore instance;
	private int table;

	public static LevelStore getInstance() {
		if (instance == null) {
			instance = new LevelStore();
		}
		return instance;
	}

	public void select(int stage) {
		// Stage 13 gives table 0 again, while stage 0 or below gives a negative remainder in Java,
		// which getLevel sends to its last branch.
		table = (stage - 1) % 3;
	}

	/** Layout of chapter 1 to 15 in the selected table. */
	public int[] getLevel(int chapter) {
		if (table == 0) {
			return LevelData.getLevel(chapter - 1);
		} else if (table == 1) {
			return LevelLayouts2.getLayout(chapter - 1);
		}
		return LevelLayouts.getLayout(chapter - 1);
	}
}
