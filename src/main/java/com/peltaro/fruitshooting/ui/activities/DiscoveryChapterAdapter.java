/*
 * Chapter list adapter that hands chapter selection back to DiscoveryChapterActivity, so the
 * activity, not the adapter, decides what happens when a chapter is picked.
 */
package com.peltaro.fruitshooting.ui.activities;

import android.content.Context;

import com.peltaro.fruitshooting.model.Chapter;
import com.peltaro.fruitshooting.ui.adapter.ChapterAdapter;

import java.util.List;

class DiscoveryChapterAdapter extends ChapterAdapter {
  final DiscoveryChapterActivity activity;

  DiscoveryChapterAdapter(DiscoveryChapterActivity discoveryChapterActivity, Context context,
      List<Chapter> elements) {
    super(context, elements);
    this.activity = discoveryChapterActivity;
  }

  @Override
  public void onChapterSelected(List arrayList, Chapter chapter, int position) {
    // The list, chapter and position are passed through unchanged.
    this.activity.onChapterSelected(arrayList, chapter, position);
  }
}
