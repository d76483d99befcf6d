package com.melteren.account.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SyncSendActivity_ViewBinding implements Unbinder {
  public SyncSendActivity_ViewBinding(SyncSendActivity target, View source) {
    target.mStartSync = Utils.findRequiredView(source, 2131231076, "field 'mStartSync'");
    target.mMessage = Utils.findRequiredViewAsType(source, 2131230917, "field 'mMessage'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
