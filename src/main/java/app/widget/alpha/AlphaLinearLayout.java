/*
 * LinearLayout that dims itself while pressed or disabled through an AlphaViewHelper created on
 * first use. Each state override calls the base method first, then the helper, which reads the
 * updated state from the view. The two setters turn dimming on or off for each state.
 */
package app.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AlphaLinearLayout extends LinearLayout {

    public AlphaViewHelper alphaViewHelper;

    /**
     * Unlike the other alpha widgets, this one also has a constructor without attributes, for
     * creation from code.
     */
    public AlphaLinearLayout(Context context) {
        super(context);
    }

    public AlphaLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        this.getAlphaViewHelper().updateEnabled(this, enabled);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        this.getAlphaViewHelper().updatePressed(this, pressed);
    }
}
