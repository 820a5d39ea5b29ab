/*
 * Click listener for a chapter row's select button that stores the chapter and row position from
 * getView and reports them, with the adapter's full list, through onChapterSelected.
 */
package com.peltaro.fruitshooting.ui.adapter;

import android.view.View;

import com.peltaro.fruitshooting.model.Chapter;

class ChapterSelectListener implements View.OnClickListener {
  private final Chapter chapter;
  private final int position;
  final ChapterAdapter adapter;

  ChapterSelectListener(final ChapterAdapter adapter, final Chapter chapter, final int position) {
    this.adapter = adapter;
    this.chapter = chapter;
    this.position = position;
  }

  @Override
  public void onClick(final View view) {
    adapter.onChapterSelected(adapter.chapters, chapter, position);
  }
}
