/*
 * Click handler that finishes the activity it was built with; the stored context must be an
 * Activity, or the cast throws ClassCastException on click.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class FinishClickListener implements View.OnClickListener {

    public final Context context;

    public FinishClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(final View view) {
        ((Activity) this.context).finish();
    }
}
