/*
 * Assigns the five views AccountListActivity uses from the given root by id. The add button is a
 * plain View; the search field, empty view, top bar and list have their declared types. Each
 * lookup is required, so a missing id or wrong type throws while binding. unbind clears nothing,
 * so the fields stay set.
 */
package com.melteren.account.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.melteren.account.R;
import com.melteren.account.ui.view.TopBar;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import butterknife.internal.Utils;

public class AccountListActivity_ViewBinding implements Unbinder {
  public AccountListActivity_ViewBinding(AccountListActivity target, View source) {
    target.mAddAccount = Utils.findRequiredView(source, R.id.add_account, "field 'mAddAccount'");
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", QMUIEmptyView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
