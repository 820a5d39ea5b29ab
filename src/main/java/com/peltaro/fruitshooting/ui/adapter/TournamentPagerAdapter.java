/*
 * Supplies a view pager with two TournamentFragment pages: the first lists stages 1 to 6 and the
 * second stages 7 to 12. Each stage's unlocked flag is read from PreferenceStore under its StageId
 * key, once, while the constructor builds both lists. getItem creates a new fragment for each
 * request and attaches the matching half as a serializable argument.
 */
package com.peltaro.fruitshooting.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.model.Stage;
import com.peltaro.fruitshooting.model.StageId;
import com.peltaro.fruitshooting.ui.fragments.TournamentFragment;
import com.awgame.tracker.PreferenceStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TournamentPagerAdapter extends FragmentPagerAdapter{
	
	Context context;
	List chaptersFirstHalf 		= new ArrayList();
	List chaptersSecondHalf 	= new ArrayList();
	
	public TournamentPagerAdapter(Context context, FragmentManager fm) {
		super(fm);		
		this.context = context;
		
		loadFirstHalfChapters();
		loadSecondHalfChapters();
	}
	
	private boolean isStageUnlocked(String aStageKey) {
		// A key that was never stored reads as false, so a stage counts as locked until its key
		// holds true.
		return PreferenceStore.getInstance(context).getBoolean(aStageKey, false);
	}
	
	private void loadFirstHalfChapters() {		
		chaptersFirstHalf.add(new Stage(1, R.drawable.chapter1, isStageUnlocked(StageId.STAGE1.getKey())));		
		chaptersFirstHalf.add(new Stage(2, R.drawable.chapter2, isStageUnlocked(StageId.STAGE2.getKey())));
		chaptersFirstHalf.add(new Stage(3, R.drawable.chapter3, isStageUnlocked(StageId.STAGE3.getKey())));
		chaptersFirstHalf.add(new Stage(4, R.drawable.chapter4, isStageUnlocked(StageId.STAGE4.getKey())));
		chaptersFirstHalf.add(new Stage(5, R.drawable.chapter5, isStageUnlocked(StageId.STAGE5.getKey())));
		chaptersFirstHalf.add(new Stage(6, R.drawable.chapter6, isStageUnlocked(StageId.STAGE6.getKey())));
	}
	
	private void loadSecondHalfChapters() {
		chaptersSecondHalf.add(new Stage(7, R.drawable.chapter7, isStageUnlocked(StageId.STAGE7.getKey())));
		chaptersSecondHalf.add(new Stage(8, R.drawable.chapter8, isStageUnlocked(StageId.STAGE8.getKey())));
		chaptersSecondHalf.add(new Stage(9, R.drawable.chapter9, isStageUnlocked(StageId.STAGE9.getKey())));
		chaptersSecondHalf.add(new Stage(10, R.drawable.chapter10, isStageUnlocked(StageId.STAGE10.getKey())));
		chaptersSecondHalf.add(new Stage(11, R.drawable.chapter11, isStageUnlocked(StageId.STAGE11.getKey())));
		chaptersSecondHalf.add(new Stage(12, R.drawable.chapter12, isStageUnlocked(StageId.STAGE12.getKey())));
	}

	@Override
	public Fragment getItem(int position) {

		Fragment fragment = new Fragment();
		List listChapter = new ArrayList();
		// Position 0 gets the first half and position 1 the second, while any other position keeps
		// the new empty list.
		switch (position) {
		case 0:
			listChapter = chaptersFirstHalf;
			break;
		case 1:
			listChapter = chaptersSecondHalf;
			break;
		}

		fragment = TournamentFragment.newInstance(context);
		Bundle args = new Bundle();
		// The list is stored under the key listStageTournament, so any code reading these
		// arguments needs that exact key.
		args.putSerializable("listStageTournament", (Serializable) listChapter);

		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public int getCount() {
		// Must match the cases handled in getItem(int).
		return 2;
	}
	
	@Override
	public CharSequence getPageTitle(int i) {
		// Defers to the base class, so pages get no title of their own.
		return super.getPageTitle(i);
	}
}
