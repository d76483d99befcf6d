/*
 * Wires SettingFragment's view fields from an inflated settings layout in the ButterKnife
 * generated-binder style. The constructor does all the work: 22 fields, each looked up by id under
 * view. 18 of them are plain Views, three are Switches and one is a TextView. The fragment must
 * create this binder after its view exists and before it touches any of these fields, since they
 * stay null until then. unbind() leaves every field set.
 */
package com.melteren.account.ui.fragment;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.account.R;

/**
 * 设置
 */
public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Utils.findRequiredView throws IllegalStateException, naming the field from the description
     * string, when an id is absent from view. One missing id in the layout therefore fails the
     * whole binding.
     */
    public SettingFragment_ViewBinding(SettingFragment settingFragment, View view) {
        settingFragment.aboutPanel = Utils.findRequiredView(view, R.id.about, "field 'aboutPanel'");
        settingFragment.helpPanel = Utils.findRequiredView(view, R.id.help, "field 'helpPanel'");
        settingFragment.userAgreement = Utils.findRequiredView(view, R.id.user_agreement, "field 'userAgreement'");
        settingFragment.privacyPolicy = Utils.findRequiredView(view, R.id.privacy_policy, "field 'privacyPolicy'");
        settingFragment.contactUs = Utils.findRequiredView(view, R.id.contact_us, "field 'contactUs'");
        settingFragment.rate = Utils.findRequiredView(view, R.id.rate, "field 'rate'");
        settingFragment.syncData = Utils.findRequiredView(view, R.id.sync_data, "field 'syncData'");
        settingFragment.deleteData = Utils.findRequiredView(view, R.id.delete_data, "field 'deleteData'");
        settingFragment.feedbackPanel = Utils.findRequiredView(view, R.id.feedback, "field 'feedbackPanel'");
        settingFragment.contactUsPanel = Utils.findRequiredView(view, R.id.contact_us_panel, "field 'contactUsPanel'");
        // The AsType lookup also casts, so a view under this id that is not a Switch throws
        // instead of binding.
        settingFragment.isOpenFingerLock = Utils.findRequiredViewAsType(view, R.id.is_open_finger_lock, "field 'isOpenFingerLock'", Switch.class);
        settingFragment.fingerLockPanel = Utils.findRequiredView(view, R.id.finger_lock, "field 'fingerLockPanel'");
        settingFragment.isOpenPatternLock = Utils.findRequiredViewAsType(view, R.id.is_open_pattern_lock, "field 'isOpenPatternLock'", Switch.class);
        settingFragment.patternLockPanel = Utils.findRequiredView(view, R.id.pattern_lock_panel, "field 'patternLockPanel'");
        settingFragment.checkVersionPanel = Utils.findRequiredView(view, R.id.check_version, "field 'checkVersionPanel'");
        settingFragment.subManager = Utils.findRequiredView(view, R.id.sub_manager, "field 'subManager'");
        settingFragment.subManagerPanel = Utils.findRequiredView(view, R.id.sub_manager_panel, "field 'subManagerPanel'");
        settingFragment.openVip = Utils.findRequiredView(view, R.id.open_vip, "field 'openVip'");
        settingFragment.openVipPanel = Utils.findRequiredView(view, R.id.open_vip_panel, "field 'openVipPanel'");
        // vipHint is the only TextView here; like the Switch lookups, a view of another type under
        // this id throws.
        settingFragment.vipHint = Utils.findRequiredViewAsType(view, R.id.vip_hint, "field 'vipHint'", TextView.class);
        settingFragment.listShowPanel = Utils.findRequiredView(view, R.id.list_show_panel, "field 'listShowPanel'");
        settingFragment.isListShow = Utils.findRequiredViewAsType(view, R.id.is_list_show, "field 'isListShow'", Switch.class);
    }

    /**
     * Empty body, so calling unbind clears none of the fragment's fields.
     */
    @Override
    public void unbind() {
    }
}
