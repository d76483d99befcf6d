package com.melteren.account.ui.activity;

import e.j.a.a.a.c.a;

public class FingerprintCallback implements a.e_2 {

    public final UnLockActivity activity;

    public FingerprintCallback(UnLockActivity activity) {
        this.activity = activity;
    }
}
