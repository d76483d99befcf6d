package com.melteren.account.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import d.b.a;

public class SyncSendActivity_ViewBinding implements Unbinder {
  public SyncSendActivity_ViewBinding(SyncSendActivity target, View source) {
    target.mStartSync = a.a(source, 2131231076, "field 'mStartSync'");
    target.mMessage = a.b(source, 2131230917, "field 'mMessage'", TextView.class);
  }
}
