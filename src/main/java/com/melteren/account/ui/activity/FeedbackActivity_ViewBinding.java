/*
 * Assigns the feedback field, the word-count label and the submit button into FeedbackActivity by
 * id, with the button typed as TextView to match its field. Each lookup is required, so a missing
 * view throws; unbind does nothing.
 */
package com.melteren.account.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melteren.account.R;

import butterknife.internal.Utils;

public class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", EditText.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", TextView.class);
    target.mWordCount = Utils.findRequiredViewAsType(source, R.id.word_count, "field 'mWordCount'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
