/*
 * Shows a list of Chapter rows, inflating a fresh row for every position. Each row's select and
 * lock buttons get listeners that call the abstract onChapterSelected with the whole list, the
 * chapter and its position. What selecting a chapter means is left to subclasses.
 */
package com.peltaro.fruitshooting.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.model.Chapter;

import java.util.List;

public abstract class ChapterAdapter extends BaseAdapter {

	Context context;
	List chapters;
	private LayoutInflater layoutInflater;

	public ChapterAdapter(Context context, List chapters) {
		this.context = context;
		this.chapters = chapters;
		layoutInflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
	}

	public abstract void onChapterSelected(List list, Chapter aChapter,
			int position);

	@Override
	public int getCount() {
		return chapters == null ? 0 : chapters.size();
	}

	@Override
	public Object getItem(int i) {
		// A null list reads as empty, and an index at or past the end gives null instead of
		// throwing.
		return chapters == null || chapters.size() <= i ? null : chapters.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		View rowView = layoutInflater.inflate(R.layout.item_tournament_chapter,
				null);

		Button btnSelect = (Button) rowView.findViewById(R.id.btnSelectChapter);
		Button btnLock = (Button) rowView.findViewById(R.id.btnLockChapter);
		TextView tvChapter = (TextView) rowView.findViewById(R.id.tvChapter);

		// Unlike getItem, this reads the list directly, so the position has to be within range.
		Chapter aChapter = (Chapter) chapters.get(i);
		if (aChapter != null) {
			// Row 0 always shows its name. Later rows show the name when unlocked, or the lock
			// button with no name when locked, so a locked chapter at position 0 still shows its
			// name and no lock.
			if (i == 0) {
				tvChapter.setText("" + aChapter.getName());
			} else if (aChapter.isUnlocked() == false) {
				btnLock.setVisibility(View.VISIBLE);
			} else {
				tvChapter.setText("" + aChapter.getName());
			}
		}

		// Both buttons report through the same callback with the same chapter and position.
		btnLock.setOnClickListener(new ChapterLockListener(this, aChapter, i));

		// ade code buat klik chapter
		btnSelect
				.setOnClickListener(new ChapterSelectListener(this, aChapter, i));
		return rowView;
	}
}
