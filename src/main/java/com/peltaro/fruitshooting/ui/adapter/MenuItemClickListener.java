/*
 * Click listener for a whole stage row built by MenuAdapter that keeps the Stage and position from
 * getView and hands them, with the adapter's items list, to onMenuItemSelected.
 */
package com.peltaro.fruitshooting.ui.adapter;

import android.view.View;

import com.peltaro.fruitshooting.model.Stage;

class MenuItemClickListener implements View.OnClickListener {
  private final Stage item;
  private final int position;
  final MenuAdapter adapter;

  MenuItemClickListener(final MenuAdapter adapter, final Stage item, final int position) {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
  }

  @Override
  public void onClick(final View view) {
    adapter.onMenuItemSelected(adapter.items, item, position);
  }
}
