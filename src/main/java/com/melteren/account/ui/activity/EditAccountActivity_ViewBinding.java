/*
 * Assigns EditAccountActivity's six views from the root by id, with the four input fields typed as
 * EditText. The username id fills mName. Each lookup is required, so a missing id or a different
 * widget type throws at bind time; unbind does nothing.
 */
package com.melteren.account.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.melteren.account.R;
import com.melteren.account.ui.view.TopBar;

import butterknife.internal.Utils;

public class EditAccountActivity_ViewBinding implements Unbinder {
  public EditAccountActivity_ViewBinding(EditAccountActivity target, View source) {
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", EditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.username, "field 'mName'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", EditText.class);
    target.mSubmit = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit'");
  }

  @Override
  public void unbind() {
  }
}
