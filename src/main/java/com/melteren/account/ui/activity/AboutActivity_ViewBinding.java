package com.melteren.account.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melteren.account.R;

import d.b.a;

/**
 * Sets mVersion from the version id in source. unbind leaves the field set.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    target.mVersion = a.b(source, R.id.version, "field 'mVersion'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
