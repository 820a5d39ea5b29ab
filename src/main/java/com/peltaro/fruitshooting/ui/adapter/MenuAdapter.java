/*
 * Shows Stage items as image rows. Each call to getView inflates a new row, sets the stage's image
 * and shows the lock icon for a stage that is not unlocked. The whole row is clickable through a
 * listener that calls the abstract onMenuItemSelected. Subclasses decide what picking a stage
 * does.
 */
package com.peltaro.fruitshooting.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.model.Stage;

import java.util.List;

public abstract class MenuAdapter extends BaseAdapter {

	Context context;
	List items;

	private LayoutInflater layoutInflater;

	public MenuAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		layoutInflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
	}

	public abstract void onMenuItemSelected(List list, Stage aStage,
			int position);

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int i) {
		// A null list gives null, as does any index at or past the end.
		return items == null || items.size() <= i ? null : items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		View rowView = layoutInflater
				.inflate(R.layout.item_tournament_menu, null);

		ImageView imgMenu = (ImageView) rowView.findViewById(R.id.imgMenu);
		ImageView imgLock = (ImageView) rowView.findViewById(R.id.imgLock);
		// The list is read directly, so the position must be in range. A null entry still gets a
		// row, and clicking it passes null as the stage.
		Stage aStage = (Stage) items.get(i);
		if (aStage != null) {
			if (aStage.isUnlocked() == false) {
				imgLock.setVisibility(View.VISIBLE);
			}

			imgMenu.setImageResource(aStage.getImageResId());
		}

		rowView.setOnClickListener(new MenuItemClickListener(this, aStage, i));
		return rowView;
	}
}
