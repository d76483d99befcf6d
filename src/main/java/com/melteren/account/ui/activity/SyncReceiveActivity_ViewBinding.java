/*
 * Only checks that the layout holds a TextView with the message id, throwing if it does not; the
 * found view is not stored.
 */
package com.melteren.account.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melteren.account.R;

import butterknife.internal.Utils;

public class SyncReceiveActivity_ViewBinding implements Unbinder {
  public SyncReceiveActivity_ViewBinding(SyncReceiveActivity target, View source) {
    Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
  }

  @Override
  public void unbind() {

  }
}
