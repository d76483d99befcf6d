/*
 * Assigns UnLockActivity's pattern view, fingerprint icon and message text from the inflated
 * layout by id, casting each to its field's type. Every lookup is required, so a missing view or
 * one of the wrong class fails with an error naming the field; unbind does nothing.
 */
package com.melteren.account.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.andrognito.patternlockview.PatternLockView;

import butterknife.internal.Utils;

import com.melteren.account.R;

public class UnLockActivity_ViewBinding implements Unbinder {
  public UnLockActivity_ViewBinding(UnLockActivity target, View source) {
    target.mPatternLockView = Utils.findRequiredViewAsType(source, R.id.pattern_lock_view, "field 'mPatternLockView'", PatternLockView.class);
    target.mFinger = Utils.findRequiredViewAsType(source, R.id.finger, "field 'mFinger'", ImageView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
