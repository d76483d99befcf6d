package com.melteren.account.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.t.f_2;

import com.andrognito.patternlockview.PatternLockView;
import com.melteren.account.App;
import com.melteren.account.R;

import app.ui.callback.LockScreenActivity;
import app.prefs.PrefsUtil;

import java.util.List;

public class PatternLockSettingActivity extends LockScreenActivity {

  @BindView(R.id.pattern_lock_view)
  public PatternLockView mPatternLockView;

  public boolean isFirstEntry = true;
  public String firstPattern;
  public String confirmPattern;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View root = LayoutInflater.from(this).inflate(R.layout.activity_pattern_lock_setting, null);
    ButterKnife.bind(this, root);
    setContentView(root);
    mPatternLockView.q.add(new e.a.a.e.a() {
      @Override
      public void onStarted() {

      }

      // The first pattern is stored, the second one has to match it.
      @Override
      public void b(List<PatternLockView.c_2> list) {
        if (list.size() < 4) {
          e.e.a.b.a.O(getString(R.string.pattern_length_not_enough));
          mPatternLockView.k();
        } else {
          if (isFirstEntry) {
            firstPattern = f_2.c(mPatternLockView, list);
            mPatternLockView.k();
            e.e.a.b.a.O(getString(R.string.retry_pattern));
            isFirstEntry = false;
          } else {
            confirmPattern = f_2.c(mPatternLockView, list);
            if (firstPattern.equals(confirmPattern)) {
              e.e.a.b.a.O(getString(R.string.pattern_set_success));
              PrefsUtil.putBoolean(App.appInstance, "patternLock", true);
              String pattern = e.e.a.b.a.h(firstPattern);
              PrefsUtil.putString(App.appInstance, "patterLockPassword", pattern);
              finish();
            } else {
              e.e.a.b.a.O(getString(R.string.retry_pattern_too_long));
              mPatternLockView.k();
            }
          }
        }
      }

      @Override
      public void a() {

      }

      @Override
      public void c(List<PatternLockView.c_2> list) {

      }
    });
  }
}
