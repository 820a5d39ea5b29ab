/*
 * Chapter grid for one tournament stage, where status 1 marks a playable chapter. onCreate parses
 * the stage number from the stageTournament extra and starts LoadDataTask; ensureChapters seeds 15
 * chapters once per stage, guarded by a PreferenceStore flag, and showChapters binds the list to
 * the grid. Tapping a playable chapter starts GamePlayActivity in tournament mode; tapping a
 * locked one opens a purchase dialog, or a toast in the alternate layout. A successful purchase
 * unlocks the chapter at selectedIndex in memory and in ChapterDbHelper and refreshes the grid.
 */
package com.peltaro.fruitshooting.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.Toast;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.common.AppConfig;
import com.peltaro.fruitshooting.common.ToastHelper;
import com.peltaro.fruitshooting.manager.ChapterDbHelper;
import com.peltaro.fruitshooting.model.Chapter;
import com.peltaro.fruitshooting.core.Messages;
import com.peltaro.fruitshooting.billing.PurchaseActivity;
import com.peltaro.fruitshooting.ui.adapter.ChapterAdapter;
import com.peltaro.fruitshooting.ui.dialogs.ItemType;
import com.peltaro.fruitshooting.ui.dialogs.PurchaseDialog;
import com.peltaro.fruitshooting.ui.dialogs.PurchaseListener;
import com.awgame.libs.util.NumberParser;
import com.awgame.libs.views.CustomTextView;
import com.awgame.tracker.PreferenceStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DiscoveryChapterActivity extends PurchaseActivity implements
		PurchaseListener {

	private int stage;
	private String stageName;
	private List chapters;
	/**
	 * Appended to stageName to form the PreferenceStore key recording that this stage's chapters
	 * were seeded, e.g. stage3insert.
	 */
	private String insertSuffix = "insert";
	private ChapterAdapter chapterAdapter;
	/**
	 * Set on every pause so onResume starts LoadDataTask again and showChapters queries
	 * ChapterDbHelper instead of reusing the list.
	 */
	boolean needsReload = false;
	private ItemType purchaseType;
	private PurchaseDialog purchaseDialog;
	/**
	 * Zero-based grid position of the last locked chapter tapped; purchase success unlocks this
	 * list entry and database chapter selectedIndex + 1.
	 */
	private int selectedIndex = 1;

	public void setPurchaseType(ItemType purchaseType2) {
		this.purchaseType = purchaseType2;
	}

	private String replaceChapter(String template, int chapter) {
		return template.replace("CHAPTER", String.valueOf(chapter));
	}

	/**
	 * Fills the CHAPTER1 and CHAPTER2 placeholders; for the third cell, pos 2, the caller passes 3
	 * and 2.
	 */
	private String replaceChapters(String template, int newStage,
			int previousStage) {
		return template.replace("CHAPTER1", String.valueOf(newStage)).replace(
				"CHAPTER2", String.valueOf(previousStage));
	}

	/**
	 * The first call builds the dialog and registers this activity as its listener; later calls
	 * update the same dialog in place, so only one instance exists.
	 */
	protected void showPurchaseDialog(String message, int amount,
			boolean toRemove, ItemType itemType, String itemName) {
		if (purchaseDialog == null) {
			purchaseDialog = new PurchaseDialog(this, message, amount, toRemove,
					itemType, false, itemName);
			purchaseDialog.getWindow().getAttributes().windowAnimations = R.style.FullHeightDialog;
			purchaseDialog.setListener(this);

		} else {
			purchaseDialog.updateItemWithFlag(message, amount, toRemove,
					itemType, itemName);

		}
		if (purchaseDialog != null && !purchaseDialog.isShowing()) {
			purchaseDialog.show();
		}
	}

	private void startTournamentGame(int stage, int chapter) {
		Intent gameActivity = new Intent(DiscoveryChapterActivity.this,
				GamePlayActivity.class);
		gameActivity.putExtra("tournamentStage", stage);
		gameActivity.putExtra("tournamentChapter", chapter);
		gameActivity.putExtra("tournamentMode", true);
		startActivity(gameActivity);
		finish();
	}

	/**
	 * Skips the "stage" prefix and parses the rest, so "stage3" gives stage 3.
	 */
	private int parseStage(String stageName) {
		return NumberParser.parseInt(stageName.substring("stage".length(),
				this.stageName.length()));
	}

	final void showChapters() {
		GridView menuGrid = (GridView) findViewById(R.id.menuGrid);
		// The database is queried only when the list is null, empty or marked stale; otherwise the
		// in-memory list, including unlocks made after a purchase, is reused.
		if (chapters == null || chapters.size() <= 0 || needsReload) {
			chapters = ChapterDbHelper.getInstance(this).getChapters(stage);
		}
		chapterAdapter = new DiscoveryChapterAdapter(this, this, chapters);

		menuGrid.setAdapter(chapterAdapter);
	}

	final void ensureChapters() {

		if (!PreferenceStore.getInstance(this).getBoolean(
				this.stageName + insertSuffix, false)) {
			// Chapter numbers run 1 to 15; only the first is inserted unlocked and given status 1,
			// and matching objects are added to the in-memory list.
			for (int i = 0; i < 15; i++) {
				ChapterDbHelper.getInstance(this).insertChapter(i + 1, stage,
						i == 0 ? true : false);

				Chapter chapter = new Chapter(i + 1, stage, i == 0);
				if (i == 0) {
					chapter.setStatus(1);
				}
				chapters.add(chapter);
			}

			PreferenceStore.getInstance(this).putBoolean(
					this.stageName + insertSuffix, true);

		}

	}

	protected void onChapterSelected(List chapterList, Chapter chapter, int pos) {
		if (chapter != null
				&& chapter.getStatus() == 1) {
			startTournamentGame(chapter.getStage(), chapter.getChapter());
		} else {
			selectedIndex = pos;
			if (!AppConfig.alternateLayout) {
				setPurchaseType(
						ItemType.CHAPTER);
				// CHAPTER1 becomes pos + 1 and CHAPTER2 becomes pos, so tapping the fifth cell
				// gives 5 and 4; the amount passed is 15000.
				showPurchaseDialog(
						replaceChapters(getResources().getString(
								R.string.buy_chapter), pos + 1, pos),
						15000, true,
						ItemType.CHAPTER,
						Messages.messages[2]);
			} else {
				Toast.makeText(
						this,
						replaceChapter(
								getResources().getString(
										R.string.completed_previous), pos),
						Toast.LENGTH_LONG).show();
			}
		}

	}

	@Override
	public void onDecline(Dialog purchaseDialog, ItemType itemType,
			boolean toRemove) {

		purchaseDialog.dismiss();
	}

	@Override
	public void onConfirm(Dialog purchaseDialog, ItemType itemType,
			boolean confirmed) {
	}

	@Override
	protected void onPurchaseSucceeded(int requestCode) {
		if (purchaseDialog != null)
			purchaseDialog.dismiss();
		ToastHelper.getInstance(this).showToast(R.string.payment_success);

		// The size check keeps selectedIndex from indexing past the list; the database chapter
		// number is the index plus one.
		if (chapters != null && chapters.size() > selectedIndex) {
			((Chapter) chapters.get(selectedIndex))
					.setStatus(1);

			ChapterDbHelper.getInstance(this).updateChapter(selectedIndex + 1,
					stage, true);
			if (chapterAdapter != null) {
				chapterAdapter.notifyDataSetChanged();
			}

		}
	}

	@Override
	protected void onPurchaseFailed(int requestCode) {
		if (purchaseDialog != null)
			purchaseDialog.dismiss();
		ToastHelper.getInstance(this).showToast(R.string.payment_failure);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.chapter_tournament_layout);

		chapters = new ArrayList();
		stageName = getIntent().getStringExtra("stageTournament");
		// stageName must be set first, because parseStage reads the field as well as its argument.
		stage = parseStage(stageName);
		CustomTextView.setFont(getResources().getString(R.string.appFont));

		LoadDataTask task = new LoadDataTask(this,
				new WeakReference<DiscoveryChapterActivity>(this));
		task.execute();
	}

	@Override
	protected void onPause() {
		super.onPause();
		needsReload = true;
	}

	@Override
	protected void onResume() {

		super.onResume();

		if (needsReload) {

			LoadDataTask task = new LoadDataTask(this,
					new WeakReference<DiscoveryChapterActivity>(this));
			task.execute();
		}

	}
}
