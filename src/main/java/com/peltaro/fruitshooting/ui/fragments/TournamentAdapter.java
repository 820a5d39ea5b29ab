/*
 * Menu adapter that forwards each stage selection, with the item list and position, to the
 * TournamentFragment given at construction.
 */
package com.peltaro.fruitshooting.ui.fragments;

import android.content.Context;

import com.peltaro.fruitshooting.model.Stage;
import com.peltaro.fruitshooting.ui.adapter.MenuAdapter;

import java.util.List;

class TournamentAdapter extends MenuAdapter {
    final TournamentFragment fragment;

    TournamentAdapter(TournamentFragment tournamentFragment, Context context, List items) {
        super(context, items);
        fragment = tournamentFragment;
    }

    @Override
    public void onMenuItemSelected(List items, Stage item, int position) {
        this.fragment.onStageSelected(items, item, position);
    }
    
}
