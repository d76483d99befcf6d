// Stand-in for com.andrognito.patternlockview's listener (library not served): written from the app's calls.
package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

/** Told by PatternLockView when a pattern starts, grows, completes and is cleared. */
public interface PatternLockViewListener {
    void onStarted();

    void onProgress(List<PatternLockView.Dot> progressPattern);

    void onComplete(List<PatternLockView.Dot> pattern);

    void onCleared();
}
