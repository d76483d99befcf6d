/*
 * Hosts the main two-tab screen, where a pager and a radio group of tabs keep each other in step:
 * selecting a page checks its tab, and checking a tab moves the pager. On creation it opens the
 * unlock screen if the finger or pattern lock preference is set. It also shows the privacy consent
 * dialog while the "agree" preference is false. The back key is consumed, and the screen exits
 * only on a second press within two seconds.
 */
package com.melteren.account.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.viewpager.widget.ViewPager;

import com.melteren.account.App;
import com.melteren.account.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.umeng.analytics.MobclickAgent;

import app.ui.callback.AgreePolicyConfirm;
import app.ui.callback.ExitOnCancelConfirm;
import app.ui.callback.LockScreenActivity;
import app.ui.callback.MainPagerAdapter;
import app.ui.callback.PrivacyDialogInitializer;
import app.dialog.DialogBuilder;
import app.prefs.PrefsUtil;
import common.util.CommonUtils;

public class MainActivity extends LockScreenActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

  @BindView(R.id.view_pager)
  public QMUIViewPager mViewPager;
  @BindView(R.id.tabs)
  public RadioGroup mTabs;

  /**
   * Time of the last back press that showed the toast; starting at 0 puts the first press far
   * outside the two-second window.
   */
  public long lastBackPressTime = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View root = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
    // Binding against the inflated root fills mViewPager and mTabs before they are used below.
    ButterKnife.bind(this, root);
    setContentView(root);

    MainPagerAdapter pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
    mViewPager.setAdapter(pagerAdapter);
    // Register this activity as a page change listener of the pager.
    mViewPager.addOnPageChangeListener(this);
    // The home tab is checked before the listener is attached, so this first check does not call
    // setCurrentItem.
    mTabs.check(R.id.rb_home);
    mTabs.setOnCheckedChangeListener(this);

    // The unlock screen is started on top, and the privacy dialog below is still built afterwards.
    if (PrefsUtil.getBoolean(
            App.appInstance, "fingerLock", false) ||
        PrefsUtil.getBoolean(App.appInstance, "patternLock",
            false)) {
      startActivity(new Intent(this, UnLockActivity.class));
    }

    if (!PrefsUtil.getBoolean(App.appInstance, "agree", false)) {
      DialogBuilder dialogBuilder = new DialogBuilder(this);
      dialogBuilder.title = getString(R.string.privacy_policy);
      dialogBuilder.setCustomView(R.layout.privacy_dialog_message);
      dialogBuilder.negativeText = getString(R.string.decline);
      dialogBuilder.positiveText = getString(R.string.accept);
      dialogBuilder.negativeCallback = new ExitOnCancelConfirm(MainActivity.this);
      dialogBuilder.cancelable = false;
      dialogBuilder.positiveCallback = new AgreePolicyConfirm(this);
      dialogBuilder.show(new PrivacyDialogInitializer(this));
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset,
      int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // Page 0 maps to the home tab and any other position maps to the share tab; checking the tab
    // that is already checked changes nothing, which ends the round trip with onCheckedChanged.
    mTabs.check(position == 0 ? R.id.rb_home : R.id.rb_share);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Mirrors onPageSelected: the home tab selects page 0 and every other id selects page 1.
    mViewPager.setCurrentItem(checkedId == R.id.rb_home ? 0 : 1);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    long currentTime = System.currentTimeMillis();
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // A second back press within two seconds exits the app.
      if (currentTime - lastBackPressTime < 2000) {
        MobclickAgent.onKillProcess(this);
        finish();
      } else {
        CommonUtils.showToast(getString(R.string.click_again_to_exit));
        lastBackPressTime = System.currentTimeMillis();
      }
      // Returning true consumes the back key, so super never handles it.
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
