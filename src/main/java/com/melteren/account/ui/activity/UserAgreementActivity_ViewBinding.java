/*
 * Binds UserAgreementActivity's text field to the required view with id text, failing with an
 * error naming the field if it is missing or not a TextView.
 */
package com.melteren.account.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.melteren.account.R;

public class UserAgreementActivity_ViewBinding implements Unbinder {
  public UserAgreementActivity_ViewBinding(UserAgreementActivity target, View source) {
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
