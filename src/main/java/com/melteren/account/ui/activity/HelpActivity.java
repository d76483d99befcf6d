/*
 * Help screen whose content comes entirely from the activity_help layout. After binding, the code
 * only titles the QMUI top bar and wires its back button.
 */
package com.melteren.account.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.account.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import app.dialog.FinishClickListener;
import app.ui.callback.LockScreenActivity;

/**
 * Help text under a top bar with a title and a back button.
 */
public class HelpActivity extends LockScreenActivity {

    @BindView(R.id.topbar)
    public QMUITopBarLayout mTopBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(this).inflate(R.layout.activity_help, null);
        // Binds mTopBar from root before the lines below use it; without this it would still be
        // null.
        ButterKnife.bind(this, root);
        setContentView(root);
        mTopBar.setTitle(getString(R.string.help));
        // addLeftBackImageButton returns the new button, and FinishClickListener is handed this
        // activity for that button.
        mTopBar.addLeftBackImageButton().setOnClickListener(new FinishClickListener(this));
    }
}
