/*
 * Click listener for a chapter row's lock button that keeps the chapter and position captured in
 * getView and passes them, with the adapter's chapter list, to onChapterSelected.
 */
package com.peltaro.fruitshooting.ui.adapter;

import android.view.View;

import com.peltaro.fruitshooting.model.Chapter;

class ChapterLockListener implements View.OnClickListener {
  private final Chapter chapter;
  private final int position;
  final ChapterAdapter adapter;

  ChapterLockListener(final ChapterAdapter adapter, final Chapter chapter, final int position) {
    this.adapter = adapter;
    this.chapter = chapter;
    this.position = position;
  }

  @Override
  public void onClick(final View view) {
    adapter.onChapterSelected(adapter.chapters, chapter, position);
  }
}
