/*
 * Records a new unlock pattern by asking for it twice and accepting it only when both drawings
 * match. A drawing of fewer than four dots is cleared and ignored at either step. On a match it
 * sets the "patternLock" flag that MainActivity checks at startup, stores the pattern string
 * passed through CommonUtils.encrypt under "patterLockPassword", and finishes.
 */
package com.melteren.account.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.melteren.account.App;
import com.melteren.account.R;

import app.ui.callback.LockScreenActivity;
import app.prefs.PrefsUtil;
import common.util.CommonUtils;

import java.util.List;

public class PatternLockSettingActivity extends LockScreenActivity {

  @BindView(R.id.pattern_lock_view)
  public PatternLockView mPatternLockView;

  /**
   * isFirstEntry turns false after the first valid drawing and is never reset, so every later
   * drawing is compared with firstPattern.
   */
  public boolean isFirstEntry = true;
  public String firstPattern;
  public String confirmPattern;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View root = LayoutInflater.from(this).inflate(R.layout.activity_pattern_lock_setting, null);
    ButterKnife.bind(this, root);
    setContentView(root);
    mPatternLockView.addPatternLockListener(new PatternLockViewListener() {
      @Override
      public void onStarted() {

      }

      // The first pattern is stored, the second one has to match it.
      @Override
      public void onComplete(List<PatternLockView.Dot> list) {
        if (list.size() < 4) {
          CommonUtils.showToast(getString(R.string.pattern_length_not_enough));
          mPatternLockView.clearPattern();
        } else {
          if (isFirstEntry) {
            // Both drawings are encoded through the same view, so the same dot sequence gives
            // equal strings.
            firstPattern = PatternLockUtils.patternToString(mPatternLockView, list);
            mPatternLockView.clearPattern();
            CommonUtils.showToast(getString(R.string.retry_pattern));
            isFirstEntry = false;
          } else {
            confirmPattern = PatternLockUtils.patternToString(mPatternLockView, list);
            if (firstPattern.equals(confirmPattern)) {
              CommonUtils.showToast(getString(R.string.pattern_set_success));
              PrefsUtil.putBoolean(App.appInstance, "patternLock", true);
              String pattern = CommonUtils.encrypt(firstPattern);
              PrefsUtil.putString(App.appInstance, "patterLockPassword", pattern);
              finish();
            } else {
              // firstPattern is kept on a mismatch, so the user retries the confirmation rather
              // than starting over.
              CommonUtils.showToast(getString(R.string.retry_pattern_too_long));
              mPatternLockView.clearPattern();
            }
          }
        }
      }

      @Override
      public void onCleared() {

      }

      @Override
      public void onProgress(List<PatternLockView.Dot> list) {

      }
    });
  }
}
