/*
 * Click handler for the positive button that runs the builder's positive callback with its dialog;
 * unlike the negative button it does not dismiss, so the dialog stays open unless the callback
 * closes it.
 */
package app.dialog;

import android.view.View;

public final class PositiveClickListener implements View.OnClickListener {

    public final DialogBuilder builder;

    /**
     * 对应 DismissClickListener
     */
    public PositiveClickListener(DialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        if (this.builder.positiveCallback != null) {
            this.builder.positiveCallback.onClick(this.builder.dialog);
        }
    }
}
