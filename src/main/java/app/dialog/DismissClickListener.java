/*
 * Click handler for the negative button: it closes the builder's dialog first, then runs the
 * negative callback if one is set.
 */
package app.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final DialogBuilder builder;

    public DismissClickListener(DialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        this.builder.dialog.dismiss();
        if (this.builder.negativeCallback != null) {
            this.builder.negativeCallback.onClick(this.builder.dialog);
        }
    }
}
