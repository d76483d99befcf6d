/*
 * Settings screen with switches for fingerprint lock, pattern lock and list layout, each stored in
 * preferences, plus links to info screens, an update check, membership-only data sync and clear
 * dialogs, and a membership status line. onClick sends each panel to its branch; only the two lock
 * branches fall through to refreshSettings, and every other branch returns first. The switches and
 * status are reloaded from preferences in onResume, after a lock change, and when a VipBuyEvent
 * arrives from the purchase screen. EventBus registration runs from onCreateView until onDestroy.
 */
package com.melteren.account.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.account.App;
import com.melteren.account.R;
import com.melteren.account.ui.activity.AboutActivity;
import com.melteren.account.ui.activity.FeedbackActivity;
import com.melteren.account.ui.activity.HelpActivity;
import com.melteren.account.ui.activity.PatternLockSettingActivity;
import com.melteren.account.ui.activity.PrivacyPolicyActivity;
import com.melteren.account.ui.activity.UserAgreementActivity;
import com.melteren.account.ui.activity.VipActivity;

import app.base.AppBase;
import app.base.VipBuyEvent;
import app.sync.ConfigStore;
import app.sync.VipUtils;
import app.ui.listener.ClearDataDialogCallback;
import app.ui.listener.SettingDialogCallback;
import app.dialog.DialogBuilder;
import app.dialog.DialogHolder;
import app.dialog.SettingDialogShowListener;
import app.prefs.PrefsUtil;
import app.prefs.UpdateChecker;
import app.fingerprint.FingerprintHelper;
import common.util.CommonUtils;
import app.anim.fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.about)
    public View aboutPanel;
    @BindView(R.id.help)
    public View helpPanel;
    @BindView(R.id.user_agreement)
    public View userAgreement;
    @BindView(R.id.privacy_policy)
    public View privacyPolicy;
    @BindView(R.id.contact_us)
    public View contactUs;
    @BindView(R.id.rate)
    public View rate;
    @BindView(R.id.sync_data)
    public View syncData;
    @BindView(R.id.delete_data)
    public View deleteData;
    @BindView(R.id.feedback)
    public View feedbackPanel;
    @BindView(R.id.contact_us_panel)
    public View contactUsPanel;
    @BindView(R.id.is_open_finger_lock)
    public Switch isOpenFingerLock;
    @BindView(R.id.finger_lock)
    public View fingerLockPanel;
    @BindView(R.id.is_open_pattern_lock)
    public Switch isOpenPatternLock;
    @BindView(R.id.pattern_lock_panel)
    public View patternLockPanel;
    @BindView(R.id.check_version)
    public View checkVersionPanel;
    @BindView(R.id.sub_manager)
    public View subManager;
    @BindView(R.id.sub_manager_panel)
    public View subManagerPanel;
    @BindView(R.id.open_vip)
    public View openVip;
    @BindView(R.id.open_vip_panel)
    public View openVipPanel;
    @BindView(R.id.vip_hint)
    public TextView vipHint;
    @BindView(R.id.list_show_panel)
    public View listShowPanel;
    @BindView(R.id.is_list_show)
    public Switch isListShow;

    @Override
    public View onCreateView() {
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_setting, null);
        ButterKnife.bind(this, content);
        aboutPanel.setOnClickListener(this);
        helpPanel.setOnClickListener(this);
        userAgreement.setOnClickListener(this);
        privacyPolicy.setOnClickListener(this);
        checkVersionPanel.setOnClickListener(this);
        fingerLockPanel.setOnClickListener(this);
        patternLockPanel.setOnClickListener(this);
        listShowPanel.setOnClickListener(this);
        syncData.setOnClickListener(this);
        // Initial switch states come from the same preference keys that onClick writes.
        isOpenFingerLock.setChecked(PrefsUtil.getBoolean2(App.appInstance, "fingerLock", false));
        isOpenPatternLock.setChecked(PrefsUtil.getBoolean2(App.appInstance, "patternLock", false));
        isListShow.setChecked(PrefsUtil.getBoolean2(App.appInstance, "listShow", false));
        openVip.setOnClickListener(this);
        subManager.setOnClickListener(this);
        deleteData.setOnClickListener(this);
        contactUs.setOnClickListener(this);
        rate.setOnClickListener(this);
        feedbackPanel.setOnClickListener(this);
        EventBus.getDefault().register(this);
        // The feedback entry is shown and the contact panel is hidden, so contactUs clicks only
        // happen if the panel is made visible elsewhere.
        feedbackPanel.setVisibility(View.VISIBLE);
        contactUsPanel.setVisibility(View.GONE);
        return content;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.finger_lock) {
            // The switch shows the current state, so a checked switch means the lock is turned off
            // without any checks.
            if (isOpenFingerLock.isChecked()) {
                PrefsUtil.putBoolean(App.appInstance, "fingerLock", false);
            } else {
                //检查指纹
                FingerprintHelper fingerprintHelper = new FingerprintHelper(getActivity());
                fingerprintHelper.init();
                // Hardware counts as present if the helper reports it is available or its state,
                // which may be null, has hardware.
                boolean hardwareDetected = fingerprintHelper.isAvailable() ||
                        fingerprintHelper.state != null && fingerprintHelper.state.hasHardware;
                if (!hardwareDetected) {
                    CommonUtils.showToast(getString(R.string.no_finger_detector));
                    // Returning early skips refreshSettings, and the preference stays false.
                    return;
                }
                // Enrollment uses the same pattern: availability, or a non-null state that reports
                // at least one enrolled fingerprint.
                boolean fingerprintEnrolled = fingerprintHelper.isAvailable() ||
                        fingerprintHelper.state != null && fingerprintHelper.state.hasEnrolled;
                if (!fingerprintEnrolled) {
                    CommonUtils.showToast(getString(R.string.no_finger_added));
                    return;
                }
                PrefsUtil.putBoolean(App.appInstance, "fingerLock", true);
            }
        } else if (view.getId() == R.id.pattern_lock_panel) {
            // Turning the pattern lock on needs a saved pattern; with none, the setup screen opens
            // and the preference is left unchanged until the user returns and enables it again.
            if (isOpenPatternLock.isChecked()) {
                PrefsUtil.putBoolean(App.appInstance, "patternLock", false);
            } else {
                //检查是否设置了图案，未设置进入设置界面
                String patterLockPassword = PrefsUtil.getString2(App.appInstance, "patterLockPassword", "");
                if (!TextUtils.isEmpty(patterLockPassword)) {
                    PrefsUtil.putBoolean(App.appInstance, "patternLock", true);
                } else {
                    getContext().startActivity(new Intent(getContext(), PatternLockSettingActivity.class));
                }
            }
        } else if (view.getId() == R.id.list_show_panel) {
            // The new value is the inverse of the switch; it is saved, the switch is flipped
            // directly because refreshSettings does not handle it, and AppBase is posted so the
            // home screen rebuilds its layout.
            boolean open = !isListShow.isChecked();
            PrefsUtil.putBoolean(App.appInstance, "listShow", open);
            isListShow.setChecked(!isListShow.isChecked());
            EventBus.getDefault().post(new AppBase());
            return;
        } else if (view.getId() == R.id.rate) {
            // The rate entry runs the same update check as the version entry.
            UpdateChecker.check(getActivity());
            return;
        } else if (view.getId() == R.id.privacy_policy) {
            getActivity().startActivity(new Intent(getActivity(), PrivacyPolicyActivity.class));
            return;
        } else if (view.getId() == R.id.user_agreement) {
            getActivity().startActivity(new Intent(getActivity(), UserAgreementActivity.class));
            return;
        } else if (view.getId() == R.id.about) {
            getActivity().startActivity(new Intent(getActivity(), AboutActivity.class));
            return;
        } else if (view.getId() == R.id.help) {
            getActivity().startActivity(new Intent(getActivity(), HelpActivity.class));
            return;
        } else if (view.getId() == R.id.check_version) {
            UpdateChecker.check(getActivity());
            return;
        } else if (view.getId() == R.id.sync_data) {
            // Sync is for members only; others get the membership dialog with the sync message.
            if (!VipUtils.checkVip()) {
                VipUtils.showVipDialog(getActivity(), getString(R.string.only_vip_can_sync_account));
                return;
            }
            FragmentActivity activity = getActivity();
            // The holder carries the context, content view and dialog, and
            // SettingDialogShowListener receives it together with the callback when the dialog
            // shows.
            DialogHolder dialogHolder = new DialogHolder(activity);
            dialogHolder.contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_sync_data, null);
            SettingDialogCallback callback = new SettingDialogCallback(this);
            dialogHolder.dialog = new AlertDialog.Builder(dialogHolder.context).setCancelable(true)
                    .setView(dialogHolder.contentView).create();
            // A transparent window background lets the inflated layout's own background and shape
            // show.
            dialogHolder.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogHolder.dialog.setOnShowListener(new SettingDialogShowListener(dialogHolder, callback));
            dialogHolder.dialog.show();
            // dialog takes 80% of the screen width
            WindowManager.LayoutParams attributes = dialogHolder.dialog.getWindow().getAttributes();
            attributes.width = (int) (((WindowManager) dialogHolder.context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getWidth() * 0.8);
            dialogHolder.dialog.getWindow().setAttributes(attributes);
            return;
        } else if (view.getId() == R.id.open_vip) {
            getActivity().startActivity(new Intent(getActivity(), VipActivity.class));
            return;
        } else if (view.getId() == R.id.sub_manager) {
            // Opens the store's subscription management page for the sku held in ConfigStore and
            // this package name; the panel holding this entry is hidden by refreshSettings.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(new StringBuilder("https://play.google.com/store/account/subscriptions?sku=")
                            .append(ConfigStore.INSTANCE.value)
                            .append("&package=com.melteren.account").toString())));
            return;
        } else if (view.getId() == R.id.delete_data) {
            // Clearing data is also members-only and reuses the sync message.
            if (!VipUtils.checkVip()) {
                VipUtils.showVipDialog(getActivity(), getString(R.string.only_vip_can_sync_account));
                return;
            }
            DialogBuilder dialog = new DialogBuilder(getActivity());
            dialog.title = getString(R.string.clear_data);
            dialog.message = getString(R.string.are_you_sure_clear_data);
            dialog.positiveCallback = new ClearDataDialogCallback(this);
            dialog.show(null);
            return;
        } else if (view.getId() == R.id.contact_us) {
            Context activity = getActivity();
            // If no app handles the mail intent, startActivity throws; the catch shows a toast
            // instead of crashing.
            try {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:contact@mail.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                activity.startActivity(intent);
            } catch (Exception e) {
                CommonUtils.showToast(activity.getString(R.string.share_no_app));
                e.printStackTrace();
            }
            return;
        } else if (view.getId() == R.id.feedback) {
            Context activity = getActivity();
            activity.startActivity(new Intent(activity, FeedbackActivity.class));
            return;
        } else {
            // Unrecognized ids return without refreshing.
            return;
        }
        // Reached only from the fingerprint and pattern lock branches, so their switches follow
        // the preferences just written.
        refreshSettings();
    }

    /**
     * Reloads both lock switches and the membership line; the list-layout switch is not refreshed
     * here.
     */
    public void refreshSettings() {
        isOpenFingerLock.setChecked(PrefsUtil.getBoolean2(App.appInstance, "fingerLock", false));
        isOpenPatternLock.setChecked(PrefsUtil.getBoolean2(App.appInstance, "patternLock", false));
        // Members see the expiry date in a trial or regular message; everyone else sees the join
        // prompt.
        if (VipUtils.checkVip()) {
            if (VipUtils.isTrialVip()) {
                vipHint.setText(String.format(getString(R.string.you_are_trial_vip),
                        VipUtils.getVipExpireDate()
                ));
            } else {
                vipHint.setText(String.format(getString(R.string.you_are_vip),
                        VipUtils.getVipExpireDate()
                ));
            }
        } else {
            vipHint.setText(R.string.join_us);
        }
        // The subscription management panel is hidden on every refresh.
        subManagerPanel.setVisibility(View.GONE);
    }

    /**
     * Updates the membership line after a purchase posted from VipActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleVipBuyEvent(VipBuyEvent event) {
        refreshSettings();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up changes made in screens this fragment opens, such as
        // pattern setup or purchase.
        refreshSettings();
    }
}
