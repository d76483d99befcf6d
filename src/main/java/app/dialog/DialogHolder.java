/*
 * Bundles an activity, a content view and an AlertDialog in public fields; the nested
 * DialogCallback interface declares no methods and serves only as a type.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

public class DialogHolder {

    public Activity context;
    public View contentView;
    public AlertDialog dialog;

    public DialogHolder(Activity activity) {
        this.context = activity;
    }

    public interface DialogCallback {
    }

}
