/*
 * Assigns the pattern view found by id in the given root to PatternLockSettingActivity's field;
 * the lookup throws if the view is missing or has another type.
 */
package com.melteren.account.ui.activity;

import android.view.View;

import butterknife.Unbinder;

import com.andrognito.patternlockview.PatternLockView;
import com.melteren.account.R;

import butterknife.internal.Utils;

public class PatternLockSettingActivity_ViewBinding implements Unbinder {
  public PatternLockSettingActivity_ViewBinding(PatternLockSettingActivity target, View source) {
    target.mPatternLockView = Utils.findRequiredViewAsType(source, R.id.pattern_lock_view, "field 'mPatternLockView'", PatternLockView.class);
  }

  @Override
  public void unbind() {

  }
}
