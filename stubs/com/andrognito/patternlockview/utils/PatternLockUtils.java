// Stand-in for com.andrognito.patternlockview's PatternLockUtils (library not served): written from the app's calls.
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public final class PatternLockUtils {
    private PatternLockUtils() {
    }

    /** Each dot's index (row * 3 + column) as a digit, in the order drawn: e.g. "0124". */
    public static String patternToString(PatternLockView view, List<PatternLockView.Dot> pattern) {
        StringBuilder sb = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            sb.append(dot.getRow() * PatternLockView.SIZE + dot.getColumn());
        }
        return sb.toString();
    }
}
