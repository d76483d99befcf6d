package com.melteren.account.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melteren.account.R;

import d.b.a;

/**
 * Sets the three fields from ids in source. The submit view is cast to TextView, so the layout
 * must provide one.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    target.mContent = a.b(source, R.id.content, "field 'mContent'", EditText.class);
    target.mSubmit = a.b(source, R.id.submit, "field 'mSubmit'", TextView.class);
    target.mWordCount = a.b(source, R.id.word_count, "field 'mWordCount'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
