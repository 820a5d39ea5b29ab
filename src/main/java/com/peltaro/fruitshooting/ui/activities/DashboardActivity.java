/*
 * Main menu that routes its buttons to the classic, stomped, tournament, store and external-link
 * screens and receives in-app purchase results from PurchaseActivity. Each purchase callback shows
 * a toast and calls finishPurchase, which on success adds the bought amount to a per-item counter
 * in PreferenceStore and then dismisses the progress indicator and the store dialog.
 * AppConfig.alternateLayout switches the layout and ad container, hides the tournament button and
 * turns the store button into a plain finish. Back loads an interstitial ad and closes the menu.
 */
package com.peltaro.fruitshooting.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.common.AppConfig;
import com.peltaro.fruitshooting.common.ToastHelper;
import com.peltaro.fruitshooting.manager.AdManager;
import com.peltaro.fruitshooting.model.PlayerProfile;
import com.peltaro.fruitshooting.billing.PurchaseActivity;
import com.peltaro.fruitshooting.ui.dialogs.StoreDialog;
import com.awgame.libs.util.ProgressHelper;
import com.awgame.tracker.PreferenceStore;

public class DashboardActivity extends PurchaseActivity {

	PlayerProfile purchaseItem;
	Button puzzleButton, stompedButton, tournamentButton;

	private StoreDialog storeDialog;

	/**
	 * Creates the store dialog once and reuses it afterwards; the isShowing check keeps a second
	 * tap from showing it twice.
	 */
	final void showStoreDialog() {

		if (storeDialog == null) {
			storeDialog = new DashboardItemSelector(this, this);
			storeDialog.getWindow().getAttributes().windowAnimations = R.style.FullHeightDialog;

		}
		if (!storeDialog.isShowing())
			storeDialog.show();
	}

	/**
	 * Does nothing unless purchaseItem is set; otherwise success adds its amount to the stored
	 * count, e.g. a LIFE item of amount 5 over a stored 2 leaves btLifeNumber at 7, and both
	 * outcomes then dismiss the progress indicator and the dialog.
	 */
	void finishPurchase(boolean success) {
		if (purchaseItem != null) {

			if (success) {
				String key="";
				switch (purchaseItem.getItemType()) {
				case BOMB:
					key = "btMoomNumber";
					break;
				case REMOVE_COLOR:
					key = "btRemoveColorNumber";
					break;
				case ICE:
					key = "btIceNumber";
					break;
				case PUSH:
					key = "btPushNumber";
					break;
				case LIFE:
					key = "btLifeNumber";
					break;
				}
				PreferenceStore.getInstance(this).putInt(
						key,
						PreferenceStore.getInstance(this).getInt(key, 0)
								+ purchaseItem.getAmount());
			}
			
			ProgressHelper.dismiss();
			if (storeDialog != null && storeDialog != null){
				storeDialog.getDialog().dismiss();
			}
		}
	}

	@Override
	protected void onPurchaseSucceeded(int requestCode) {
		ToastHelper.getInstance(this).showToast(R.string.payment_success);
		finishPurchase(true);
	}

	@Override
	protected void onPurchaseFailed(int requestCode) {
		ToastHelper.getInstance(this).showToast(R.string.payment_failure);
		finishPurchase(false);
	}

	@Override
	public void onBackPressed() {
		AdManager adManager = AdManager.getInstance();

		String adMobId = getResources().getString(R.string.ADMOB_FULL_ID);

		adManager.loadInterstitial(this, adMobId, true);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Fullscreen flags and the no-title feature are set before super.onCreate and
		// setContentView, since window features cannot be requested once content has been added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		int adId;
		if (AppConfig.alternateLayout) {
			setContentView(R.layout.activity_first1);
			adId = R.id.layout_first1;
		} else {
			adId = R.id.layout_first;
			setContentView(R.layout.activity_first);
		}

		AdManager adManager = AdManager.getInstance();
		adManager.createBannerAd(this, adId,
				getString(R.string.ADMOB_BANNER_ID), false);

		puzzleButton = (Button) findViewById(R.id.btnEndlessPuzzle);
		puzzleButton.setOnClickListener(new DashboardPuzzleListener(this));

		stompedButton = (Button) findViewById(R.id.btnStompedMode);
		stompedButton.setOnClickListener(new DashboardStompedListener(this));

		tournamentButton = (Button) findViewById(R.id.btnTournament);
		// The button is hidden but still gets its listener below, so it works as usual if made
		// visible again.
		if (AppConfig.alternateLayout) {
			tournamentButton.setVisibility(View.GONE);
		}
		tournamentButton.setOnClickListener(new DashboardTournamentListener(
				this));

		Button storeButton = (Button) findViewById(R.id.btnStore);
		storeButton.setOnClickListener(new DashboardStoreListener(this));

		Button otherGameButton = (Button) findViewById(R.id.btnOtherGame);
		otherGameButton.setOnClickListener(new DashboardOtherGameListener(this));

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		overridePendingTransition(R.anim.fadeout, R.anim.fadein);

		super.onResume();
	}

}
