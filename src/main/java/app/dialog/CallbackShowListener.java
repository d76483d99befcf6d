/*
 * Forwards a dialog's show event to a DialogBuilder.ShowCallback, handing it the builder's stored
 * dialog.
 */
package app.dialog;

import android.content.DialogInterface;

public final class CallbackShowListener implements DialogInterface.OnShowListener {

    public final DialogBuilder builder;
    public final DialogBuilder.ShowCallback showCallback;

    public CallbackShowListener(DialogBuilder builder, DialogBuilder.ShowCallback showCallback) {
        this.builder = builder;
        this.showCallback = showCallback;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // builder.dialog is assigned in show() before this listener is attached, so it is the
        // dialog being shown.
        this.showCallback.onShow(this.builder.dialog);
    }
}
