/*
 * Each constant carries its preference key as a fixed string, and getKey returns it unchanged, so
 * STAGE7.getKey() is "stage7".
 */
package com.peltaro.fruitshooting.model;

/**
 * Preference keys of the stage unlock flags: STAGEn's key is STAGE's key followed by n.
 */
public enum StageId {
	STAGE("stage"), STAGE1("stage1"), STAGE2("stage2"), STAGE3("stage3"),
	STAGE4("stage4"), STAGE5("stage5"), STAGE6("stage6"), STAGE7("stage7"),
	STAGE8("stage8"), STAGE9("stage9"), STAGE10("stage10"), STAGE11("stage11"),
	STAGE12("stage12");

	private final String key;

	StageId(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
