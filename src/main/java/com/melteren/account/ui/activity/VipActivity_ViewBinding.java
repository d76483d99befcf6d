/*
 * Generated-style binder that finds each required view under the given root and assigns it to the
 * matching public field of VipActivity. Butter Knife's required lookups throw with the quoted
 * field description when an id is missing or has the wrong type, so the layout must contain all
 * eleven ids. unbind does nothing, so the activity keeps its view references.
 */
package com.melteren.account.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.account.R;

public class VipActivity_ViewBinding implements Unbinder {
    /**
     * Fills fields in a different order from their declaration; the order does not matter because
     * each lookup is independent.
     */
    public VipActivity_ViewBinding(VipActivity vipActivity, View view) {
        vipActivity.mOpen = Utils.findRequiredView(view, R.id.open, "field 'mOpen'");
        vipActivity.mouthVipSourcePrice = Utils.findRequiredViewAsType(view, R.id.mouth_vip_source_price, "field 'mouthVipSourcePrice'", TextView.class);
        vipActivity.seasonVipSourcePrice = Utils.findRequiredViewAsType(view, R.id.season_vip_source_price, "field 'seasonVipSourcePrice'", TextView.class);
        vipActivity.yearVipSourcePrice = Utils.findRequiredViewAsType(view, R.id.year_vip_source_price, "field 'yearVipSourcePrice'", TextView.class);
        vipActivity.mouthVipCurrentPrice = Utils.findRequiredViewAsType(view, R.id.mouth_vip_current_price, "field 'mouthVipCurrentPrice'", TextView.class);
        vipActivity.seasonVipCurrentPrice = Utils.findRequiredViewAsType(view, R.id.season_vip_current_price, "field 'seasonVipCurrentPrice'", TextView.class);
        vipActivity.yearVipCurrentPrice = Utils.findRequiredViewAsType(view, R.id.year_vip_current_price, "field 'yearVipCurrentPrice'", TextView.class);
        vipActivity.mouthVip = Utils.findRequiredViewAsType(view, R.id.mouth_vip, "field 'mouthVip'", LinearLayout.class);
        vipActivity.seasonVip = Utils.findRequiredViewAsType(view, R.id.season_vip, "field 'seasonVip'", LinearLayout.class);
        vipActivity.yearVip = Utils.findRequiredViewAsType(view, R.id.year_vip, "field 'yearVip'", LinearLayout.class);
        vipActivity.wxPayPanel = Utils.findRequiredView(view, R.id.wx_pay_panel, "field 'wxPayPanel'");
    }

    /**
     * Left empty, so the fields are never cleared back to null.
     */
    @Override
    public void unbind() {
    }
}
