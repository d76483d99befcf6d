/*
 * Gives every ActivityLifecycleCallbacks method an empty body, so registering an instance adds no
 * behaviour to any activity.
 */
package app.lib.common.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The app's activity lifecycle callbacks, registered once by App; nothing in the app reads them yet.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Static slot for a shared tracker; nothing in this class assigns it.
     */
    public static ActivityTracker instance;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
