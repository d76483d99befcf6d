/*
 * Sets a view's alpha from its enabled and pressed states. The view is held only through a weak
 * reference, so every update is skipped once it has been collected. At construction the pressed
 * and disabled levels replace the 0.5 defaults with values read from the theme.
 */
package app.widget.alpha;

import android.view.View;

import com.melteren.account.R;
import com.qmuiteam.qmui.util.QMUIResHelper;

import java.lang.ref.WeakReference;

public class AlphaViewHelper {

    public WeakReference<View> viewRef;

    public boolean changeAlphaWhenPress = true;
    public boolean changeAlphaWhenDisable = true;
    public float pressedAlpha = 0.5F;
    public float disabledAlpha = 0.5F;

    public AlphaViewHelper(View view) {
        this.viewRef = new WeakReference<>(view);
        // pressed and disabled alpha values come from theme attributes
        this.pressedAlpha = QMUIResHelper.getAttrFloatValue(view.getContext(), R.attr.qmui_alpha_pressed);
        this.disabledAlpha = QMUIResHelper.getAttrFloatValue(view.getContext(), R.attr.qmui_alpha_disabled);
    }

    public void updateEnabled(View view, boolean enabled) {
        View targetView = viewRef.get();

        if (targetView == null) {
            return;
        }

        float alpha = this.changeAlphaWhenDisable && !enabled ? this.disabledAlpha : 1.0F;

        // Copies the enabled state only when the call comes from another view, so the target's own
        // setEnabled is not re-entered.
        if (view != targetView && targetView.isEnabled() != enabled) {
            targetView.setEnabled(enabled);
        }

        targetView.setAlpha(alpha);
    }

    public void updatePressed(View view, boolean pressed) {
        View targetView = this.viewRef.get();
        if (targetView == null) {
            return;
        }

        float alpha;
        // Pressing dims only enabled, clickable views; with a theme pressed level of 0.4 a press
        // gives 0.4, and a release gives 1.0.
        if (view.isEnabled()) {
            alpha = this.changeAlphaWhenPress && pressed && view.isClickable() ? this.pressedAlpha : 1.0F;
        } else {
            if (!this.changeAlphaWhenDisable) {
                return;
            }

            alpha = this.disabledAlpha;
        }

        targetView.setAlpha(alpha);
    }

    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        this.changeAlphaWhenDisable = changeAlphaWhenDisable;
        View targetView = this.viewRef.get();
        if (targetView != null) {
            // Reapplies the alpha at once, so a changed flag takes effect without waiting for the
            // next state change.
            this.updateEnabled(targetView, targetView.isEnabled());
        }

    }
}
