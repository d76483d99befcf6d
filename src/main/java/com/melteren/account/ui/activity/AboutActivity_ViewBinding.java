/*
 * Assigns the version TextView from the given root into AboutActivity.mVersion. The lookup is
 * required, so a missing or wrongly typed view throws; unbind does nothing.
 */
package com.melteren.account.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melteren.account.R;

import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
