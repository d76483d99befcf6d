/*
 * FrameLayout that lowers its own alpha while pressed or disabled, delegating to a lazily created
 * AlphaViewHelper. setEnabled and setPressed call the base method before the helper, so the helper
 * sees the new state; the two setters choose which states change alpha.
 */
package app.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AlphaFrameLayout extends FrameLayout {

    public AlphaViewHelper alphaViewHelper;

    public AlphaFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
        this.getAlphaViewHelper().updateEnabled(this, enabled);
    }

    @Override
    public void setPressed(boolean pressed) {
        // updatePressed checks isEnabled(), so a disabled layout keeps the disabled alpha even
        // while pressed.
        super.setPressed(pressed);
        this.getAlphaViewHelper().updatePressed(this, pressed);
    }
}
