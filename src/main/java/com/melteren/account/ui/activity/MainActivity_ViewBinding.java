/*
 * Fills MainActivity's pager and tab fields from the given root view by id and type; the lookup
 * throws if a view is missing or has another type.
 */
package com.melteren.account.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import com.melteren.account.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", QMUIViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", RadioGroup.class);
  }

  /**
   * Nothing is cleared, so the target keeps both views.
   */
  @Override
  public void unbind() {

  }
}
