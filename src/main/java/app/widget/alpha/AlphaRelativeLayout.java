/*
 * RelativeLayout that sets its own alpha from its pressed and disabled states through an
 * AlphaViewHelper made on first use. The base class applies each state before the helper runs, and
 * the two setters enable or disable dimming per state.
 */
package app.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AlphaRelativeLayout extends RelativeLayout {

    public AlphaViewHelper alphaViewHelper;

    public AlphaRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private AlphaViewHelper getAlphaViewHelper() {
        if (this.alphaViewHelper == null) {
            this.alphaViewHelper = new AlphaViewHelper(this);
        }

        return this.alphaViewHelper;
    }

    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        this.getAlphaViewHelper().setChangeAlphaWhenDisable(changeAlphaWhenDisable);
    }

    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        this.getAlphaViewHelper().changeAlphaWhenPress = changeAlphaWhenPress;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Because super runs first, isEnabled() already reports the new state when the helper
        // acts.
        this.getAlphaViewHelper().updateEnabled(this, enabled);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        this.getAlphaViewHelper().updatePressed(this, pressed);
    }
}
