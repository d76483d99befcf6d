/*
 * Binder that looks up the four required views under the given root and stores them in
 * HomeFragment's public fields, failing fast if an id is missing.
 */
package com.melteren.account.ui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.account.R;
import com.melteren.account.ui.view.TopBar;

/**
 * 首页
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The RecyclerView and TopBar lookups also check type, while addGroup is taken as a plain
     * View.
     */
    public HomeFragment_ViewBinding(HomeFragment homeFragment, View view) {
        homeFragment.mRecycleView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecycleView'", RecyclerView.class);
        homeFragment.addGroup = Utils.findRequiredView(view, R.id.add_group, "field 'addGroup'");
        homeFragment.searchEdit = Utils.findRequiredViewAsType(view, R.id.search_edit, "field 'searchEdit'", EditText.class);
        homeFragment.mTopBar = Utils.findRequiredViewAsType(view, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    }

    /**
     * Does nothing, so the bound references stay set after unbinding.
     */
    @Override
    public void unbind() {
    }
}
