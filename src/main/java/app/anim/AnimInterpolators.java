/*
 * Holds shared Interpolator instances, built once in the static initializer and read through
 * public static final fields: a fast-out-linear-in curve, a linear-out-slow-in curve and a
 * hand-written quintic ease-out.
 */
package app.anim;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class AnimInterpolators {

    public static final Interpolator primaryInterpolator;
    public static final Interpolator secondaryInterpolator;
    public static final Interpolator easeOutQuint;

    static {
        new LinearInterpolator();
        new FastOutSlowInInterpolator();
        primaryInterpolator = new FastOutLinearInInterpolator();
        secondaryInterpolator = new LinearOutSlowInInterpolator();
        new DecelerateInterpolator();
        new AccelerateInterpolator();
        new AccelerateDecelerateInterpolator();
        easeOutQuint = new Interpolator() {
            @Override
            public float getInterpolation(float t) {
                // Computes (t - 1)^5 + 1: the compound assignment runs first, so every later t in
                // the product reads the shifted value; t = 0 gives 0, t = 0.5 gives 1 - 0.03125 =
                // 0.96875, and t = 1 gives 1.
                return (t -= 1.0f) * t * t * t * t + 1.0f;
            }
        };
    }

}
