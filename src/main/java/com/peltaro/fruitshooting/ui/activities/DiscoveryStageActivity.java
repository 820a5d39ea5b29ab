/*
 * Tournament stage overview: a ViewPager of fragments from TournamentPagerAdapter with a circle
 * page indicator. currentPage follows the selected page, and purchase results and onResume are
 * forwarded to the TournamentFragment at that position, found through getPages. An interstitial ad
 * is loaded when the screen is created.
 */
package com.peltaro.fruitshooting.ui.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.common.ToastHelper;
import com.peltaro.fruitshooting.manager.AdManager;
import com.peltaro.fruitshooting.billing.PurchaseActivity;
import com.peltaro.fruitshooting.ui.adapter.TournamentPagerAdapter;
import com.peltaro.fruitshooting.ui.fragments.TournamentFragment;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class DiscoveryStageActivity extends PurchaseActivity implements
		ViewPager.OnPageChangeListener {
	List pages;
	private TournamentPagerAdapter pagerAdapter;
	private int currentPage = 0;

	private void setupPager() {
		// Find the ViewPager Layout

		final ViewPager pager = (ViewPager) findViewById(R.id.viewPager);

		pagerAdapter = new TournamentPagerAdapter(this, getSupportFragmentManager());

		// Set the PagerAdapter onto the ViewPager
		pager.setAdapter(pagerAdapter);

		CirclePageIndicator circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

		circlePageIndicator.setViewPager(pager);

		// The indicator is bound to the pager, so page changes arrive through the indicator's
		// listener; that is what keeps currentPage in step.
		circlePageIndicator.setOnPageChangeListener(this);

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The position is recorded even when no fragments are found, so later purchase callbacks
		// target the page being shown.
		currentPage = position;
		if (getPages() != null)
			((TournamentFragment) (getPages().get(position)))
					.onPageShown(position);

	}

	@Override
	protected void onPurchaseSucceeded(int requestCode) {
		ToastHelper.getInstance(this).showToast(R.string.payment_success);
		if (getPages() != null)
			((TournamentFragment) (getPages().get(currentPage)))
					.onPurchaseResult(true);
	}

	@Override
	protected void onPurchaseFailed(int requestCode) {
		ToastHelper.getInstance(this).showToast(R.string.payment_failure);
		if (getPages() != null)
			((TournamentFragment) (getPages().get(currentPage)))
					.onPurchaseResult(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AdManager adManager = AdManager.getInstance();
		adManager.loadInterstitial(this,
				getResources().getString(R.string.ADMOB_FULL_ID), true);
		setContentView(R.layout.overview_tournament_layout);
		setupPager();

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getPages() != null)
			((TournamentFragment) (getPages().get(currentPage)))
					.onResume();
	}

	List getPages() {
		// Caches the fragment manager's list once it is non-empty; while it is null or empty,
		// every call asks the manager again. Pager positions index this list directly, so its
		// order must match the pages.
		return pages != null && pages.size() > 0 ? pages : (pages = getSupportFragmentManager()
				.getFragments());
	}

}
