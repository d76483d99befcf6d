/*
 * Displays the privacy policy string resource in one text view, parsing it with Html.fromHtml so
 * its markup shows as styled text instead of raw tags.
 */
package com.melteren.account.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.account.R;

import app.ui.callback.LockScreenActivity;

public class PrivacyPolicyActivity extends LockScreenActivity {

  @BindView(R.id.text)
  public TextView text;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View root = LayoutInflater.from(this).inflate(R.layout.activity_privacy_policy, null);
    // This binds the text field before it is used below.
    ButterKnife.bind(this, root);
    setContentView(root);
    text.setText(Html.fromHtml(getString(R.string.privacy_policy_message)));
  }
}
