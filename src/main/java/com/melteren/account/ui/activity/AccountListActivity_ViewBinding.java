package com.melteren.account.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.melteren.account.R;
import com.melteren.account.ui.view.TopBar;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import d.b.a;

/**
 * Sets the five fields from ids in source. unbind leaves them set.
 */
public class AccountListActivity_ViewBinding implements Unbinder {
  public AccountListActivity_ViewBinding(AccountListActivity target, View source) {
    // mAddAccount is taken as a plain View with no cast.
    target.mAddAccount = a.a(source, R.id.add_account, "field 'mAddAccount'");
    target.searchEdit = a.b(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.mEmptyView = a.b(source, R.id.emptyView, "field 'mEmptyView'", QMUIEmptyView.class);
    target.mTopBar = a.b(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mRecycleView = a.b(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
