/*
 * Stomped difficulty menu, built like the classic one: a fullscreen layout with a banner ad and
 * three buttons with StompedMode listeners. startGame sends the chosen mode to GamePlayActivity as
 * CURRENT_MODE and finishes this menu.
 */
package com.peltaro.fruitshooting.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.manager.AdManager;
import com.peltaro.fruitshooting.ui.activities.base.BaseActivity;

public class StompedModeActivity extends BaseActivity {

	Button easyButton;
	Button normalButton;
	Button hardButton;


	/**
	 * Protected so the listener classes in this package can call it; the menu is finished so going
	 * back from the game does not return here.
	 */
	protected void startGame(int mode) {
		Intent gameActivity = new Intent(StompedModeActivity.this,
				GamePlayActivity.class);
		gameActivity.putExtra("CURRENT_MODE", mode);
		startActivity(gameActivity);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Must stay above setContentView, because the platform rejects feature requests once
		// content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_first_stomped);

		AdManager adManager = AdManager.getInstance();
		adManager.createBannerAd(this, R.id.layout_stomped,
				getString(R.string.ADMOB_BANNER_ID), false);

		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		easyButton = (Button) findViewById(R.id.btnStompedEasy);
		normalButton = (Button) findViewById(R.id.btnStompedNormal);
		hardButton = (Button) findViewById(R.id.btnStompedHard);
		easyButton.setOnClickListener(new StompedModeFirstClickListener(this));
		normalButton
.setOnClickListener(new StompedModeSecondClickListener(this));
		hardButton
.setOnClickListener(new StompedModeThirdClickListener(this));
		

	}

}
