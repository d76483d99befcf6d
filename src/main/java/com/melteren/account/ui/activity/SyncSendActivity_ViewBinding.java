/*
 * Assigns SyncSendActivity's two bound views from the inflated layout by id. Both lookups are
 * required, so a layout lacking start_sync or message fails with an error naming the field.
 */
package com.melteren.account.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.melteren.account.R;

public class SyncSendActivity_ViewBinding implements Unbinder {
  public SyncSendActivity_ViewBinding(SyncSendActivity target, View source) {
    target.mStartSync = Utils.findRequiredView(source, R.id.start_sync, "field 'mStartSync'");
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
