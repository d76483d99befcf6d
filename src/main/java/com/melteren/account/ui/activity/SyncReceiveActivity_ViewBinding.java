package com.melteren.account.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melteren.account.R;

import d.b.a;

public class SyncReceiveActivity_ViewBinding implements Unbinder {
  public SyncReceiveActivity_ViewBinding(SyncReceiveActivity target, View source) {
    a.b(source, R.id.message, "field 'mMessage'", TextView.class);
  }

  @Override
  public void unbind() {

  }
}
