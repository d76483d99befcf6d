/*
 * Shows the user agreement: the layout is inflated and bound, then the agreement string resource
 * is parsed as HTML so its markup renders as formatted text.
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

public class UserAgreementActivity extends LockScreenActivity {

    @BindView(R.id.text)
    public TextView text;

    public static final int defaultCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(this).inflate(R.layout.agreement, null);
        ButterKnife.bind(this, view);
        setContentView(view);

        // Uses the one-argument Html.fromHtml; only tags supported by the platform Html class
        // affect the display.
        text.setText(Html.fromHtml(getString(R.string.user_agreement)));
    }
}
