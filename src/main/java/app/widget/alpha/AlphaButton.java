/*
 * Button that dims itself while pressed or disabled. The setEnabled and setPressed overrides first
 * let the base class apply the state, then pass it to an AlphaViewHelper, which reads its alpha
 * levels from the theme. The two setters switch the alpha change for each state on or off.
 */
package app.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class AlphaButton extends AppCompatButton {

    public AlphaViewHelper alphaViewHelper;

    public AlphaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Creates the helper on first call, so the field stays null until a state change or one of the
     * setters runs.
     */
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
