/*
 * Sets no layout here and, after a one-second delay, posts StartMainRunnable, built with this
 * activity, to the main thread through a Handler.
 */
package com.melteren.account.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.ui.callback.LockScreenActivity;
import app.ui.callback.StartMainRunnable;

public class LunchActivity extends LockScreenActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new StartMainRunnable(this), 1000);
    }
}
