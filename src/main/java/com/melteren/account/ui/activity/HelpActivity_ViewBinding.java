/*
 * Looks up HelpActivity's top bar in a given root view by id and assigns it to the activity.
 */
package com.melteren.account.ui.activity;

import android.view.View;

import butterknife.Unbinder;

import com.melteren.account.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import butterknife.internal.Utils;

public class HelpActivity_ViewBinding implements Unbinder {



    public HelpActivity_ViewBinding(HelpActivity target, View source) {


        // ButterKnife throws here if the layout has no R.id.topbar view or it is not a
        // QMUITopBarLayout.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    }



    /**
     * Clears nothing, so target.mTopBar keeps its view after unbinding.
     */
    @Override
    public void unbind() {
    }

}
