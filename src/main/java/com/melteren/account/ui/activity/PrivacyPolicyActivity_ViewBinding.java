/*
 * Assigns the text view found by id in the given root to PrivacyPolicyActivity's text field;
 * unbinding leaves that reference in place.
 */
package com.melteren.account.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melteren.account.R;

import butterknife.internal.Utils;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {

  }
}
