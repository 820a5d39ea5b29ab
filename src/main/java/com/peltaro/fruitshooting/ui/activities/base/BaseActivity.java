/*
 * Base for the app's activities. onCreate seeds default item counts in PreferenceStore on first
 * launch or when the stored Google flag disagrees with a non-Google build, fills AppConfig.refCode
 * from the refcode.txt asset when empty, then initialises VmoTracker; onStart and onStop report
 * the lifecycle to EasyTracker.
 */
package com.peltaro.fruitshooting.ui.activities.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.peltaro.fruitshooting.common.AppConfig;
import com.awgame.libs.util.AssetUtils;
import com.awgame.tracker.PreferenceStore;
import com.awgame.tracker.VmoTracker;

import com.google.analytics.tracking.android.EasyTracker;

public abstract class BaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Because && binds tighter than ||, the reset runs when this build is not the Google
		// version but the stored flag says it was, or on first launch since btFirstUsingApp
		// defaults to true.
		if (!AppConfig.googleVersion
				&& PreferenceStore.getInstance(this).getBoolean("googleVersion",
						false)
				|| PreferenceStore.getInstance(this).getBoolean(
						"btFirstUsingApp", true)) {
			PreferenceStore.getInstance(this).putInt("btMoomNumber", 1);
			PreferenceStore.getInstance(this).putInt("btIceNumber", 1);
			PreferenceStore.getInstance(this).putInt("btPushNumber", 1);
			PreferenceStore.getInstance(this).putInt("btRemoveColorNumber",
					1);
			PreferenceStore.getInstance(this).putInt("btLifeNumberEndless",
					3);
			// Writing both flags makes the reset happen once, until a later build changes the
			// Google flag again.
			PreferenceStore.getInstance(this).putBoolean("btFirstUsingApp",
					false);
			PreferenceStore.getInstance(this).putBoolean("googleVersion",
					AppConfig.googleVersion);
		}
		// A refCode already set in AppConfig wins over the asset; a missing or blank asset leaves
		// refCode as it was.
		if (AppConfig.refCode == null || AppConfig.refCode.trim().length() <= 0) {
			String value = AssetUtils.readAsset(this, "refcode.txt");
			if (value != null && value.trim().length() > 0) {
				AppConfig.refCode = value;
			}
		}
		// Called even when refCode is still null or blank.
		VmoTracker.getInstance(this, AppConfig.refCode);
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance((Context) this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance((Context) this).activityStop(this);
	}
}
