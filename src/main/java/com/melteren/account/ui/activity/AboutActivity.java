/*
 * Shows the installed version name in a ButterKnife-bound TextView. If the package lookup fails,
 * the stack trace is printed and the text keeps whatever the layout gives it.
 */
package com.melteren.account.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.account.R;

import app.ui.callback.LockScreenActivity;

/**
 * Shows the app's version name.
 */
public class AboutActivity extends LockScreenActivity {

    @BindView(R.id.version)
    public TextView mVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(this).inflate(R.layout.activity_about, null);
        // Binding must come before mVersion is used below, because the field is null until
        // ButterKnife fills it from root.
        ButterKnife.bind(this, root);
        setContentView(root);
        try {
            // Looks up this app's own package with no extra flags and reads versionName from it.
            mVersion.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
