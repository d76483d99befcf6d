package com.melteren.account.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import com.melteren.account.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import d.b.a;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.mViewPager = a.b(source, R.id.view_pager, "field 'mViewPager'", QMUIViewPager.class);
    target.mTabs = a.b(source, R.id.tabs, "field 'mTabs'", RadioGroup.class);
  }

  @Override
  public void unbind() {

  }
}
