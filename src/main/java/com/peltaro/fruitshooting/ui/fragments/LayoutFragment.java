/*
 * Base fragment that inflates the layout id given by a subclass, keeps the root view, and calls
 * onViewInflated right after so subclasses can look up children through findView.
 */
package com.peltaro.fruitshooting.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LayoutFragment extends Fragment {

    protected abstract int getLayoutId();

    View view;
    protected View findView(int id){
        // Returns null before onCreateView has run.
        return view == null ? null : view.findViewById(id);
    }

    protected void onViewInflated(){};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(getLayoutId(), null);
        onViewInflated();
        return view;
	}
	
}
