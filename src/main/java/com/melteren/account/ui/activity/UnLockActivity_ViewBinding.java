package com.melteren.account.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.andrognito.patternlockview.PatternLockView;

import butterknife.internal.Utils;

public class UnLockActivity_ViewBinding implements Unbinder {
  public UnLockActivity_ViewBinding(UnLockActivity target, View source) {
    target.mPatternLockView = Utils.findRequiredViewAsType(source, 2131230979, "field 'mPatternLockView'", PatternLockView.class);
    target.mFinger = Utils.findRequiredViewAsType(source, 2131230863, "field 'mFinger'", ImageView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, 2131230917, "field 'mMessage'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
