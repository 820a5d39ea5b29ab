/*
 * Loads chapter data off the main thread for DiscoveryChapterActivity. onPreExecute shows a
 * progress indicator through the weakly referenced activity, doInBackground calls ensureChapters,
 * and onPostExecute, back on the main thread, dismisses the progress, shows the chapters and
 * clears needsReload.
 */
package com.peltaro.fruitshooting.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.peltaro.fruitshooting.R;
import com.awgame.libs.util.ProgressHelper;

import java.lang.ref.WeakReference;

class LoadDataTask extends AsyncTask<Void, Void, Void> {
  final DiscoveryChapterActivity activity;

  /**
   * Used only for the progress indicator in onPreExecute, while activity holds the same screen
   * strongly.
   */
  WeakReference activityRef;

  public LoadDataTask(DiscoveryChapterActivity discoveryChapterActivity,
      WeakReference activityRef) {
    super();
    this.activity = discoveryChapterActivity;
    this.activityRef = activityRef;
  }

  @Override
  protected Void doInBackground(Void... params) {
    loadData(params);
    return null;
  }

  protected Void loadData(Void... voidArr) {
    // Runs on the background thread, so ensureChapters must not touch views.
    this.activity.ensureChapters();
    return null;
  }

  protected void onLoadComplete(Void v) {
    super.onPostExecute(v);
    ProgressHelper.dismiss();
    this.activity.showChapters();
    this.activity.needsReload = false;
  }

  @Override
  protected void onPostExecute(Void v) {
    onLoadComplete(v);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    // get() is called twice with no null check, so the activity must still be alive when the task
    // starts.
    ProgressHelper.show((Context) this.activityRef.get(), "",
        ((Activity) this.activityRef.get()).getResources().getString(R.string.data_loading), false);
  }
}
