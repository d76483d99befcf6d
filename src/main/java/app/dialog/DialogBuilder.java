/*
 * Builds and shows a styled dialog from public fields that the caller fills in: title, message,
 * button texts and callbacks, an optional custom view and cancelability. show() inflates the
 * dialog layout and hides the title, message and custom panel when they have no content. It then
 * wires the two buttons to listeners that read this builder back, creates the AlertDialog, stores
 * it in the dialog field and shows it. The button listeners and the show listener all reach the
 * dialog through that field, so it must be set before any of them fires.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melteren.account.R;

public class DialogBuilder {

    public AlertDialog dialog;
    public Activity activity;
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    public DialogBuilder.ButtonCallback positiveCallback;
    public DialogBuilder.ButtonCallback negativeCallback;
    public View customView;
    /**
     * Set to true in the constructor, so cancelling the dialog stays allowed unless the caller
     * clears it before show().
     */
    public boolean cancelable;

    public DialogBuilder(Activity activity) {
        this.cancelable = true;
        this.activity = activity;
    }

    public DialogBuilder setCustomView(int id) {
        // Inflates with no parent, so the layout parameters on the XML root are not kept; show()
        // later adds the view to the custom panel.
        this.customView = LayoutInflater.from(this.activity).inflate(id, null);
        return this;
    }

    public interface ShowCallback {
        void onShow(Dialog dialog);
    }

    public interface ButtonCallback {
        void onClick(Dialog dialog);
    }

    public void show(DialogBuilder.ShowCallback showCallback) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.layout_dialog, null);

        TextView titleTextView = view.findViewById(R.id.title);
        TextView msgTextView = view.findViewById(R.id.message);

        LinearLayout customLayout = view.findViewById(R.id.customPanel);
        final TextView btnOk = view.findViewById(R.id.positive);
        TextView btnCancel = view.findViewById(R.id.negative);


        if (TextUtils.isEmpty(this.title))
            titleTextView.setVisibility(View.GONE);
        else {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(this.title);
        }

        if (TextUtils.isEmpty(this.message))
            msgTextView.setVisibility(View.GONE);
        else {
            msgTextView.setVisibility(View.VISIBLE);
            msgTextView.setText(this.message);
        }

        if (this.customView == null)
            customLayout.setVisibility(View.GONE);
        else {
            customLayout.setVisibility(View.VISIBLE);
            // A view shown before still sits in the earlier dialog's layout; it is taken out first.
            if (this.customView.getParent() != null)
                ((ViewGroup) this.customView.getParent()).removeView(this.customView);
            customLayout.addView(this.customView);
        }

        // With no text set, each button keeps whatever label the layout gives it.
        if (!TextUtils.isEmpty(this.negativeText)) {
            btnCancel.setText(this.negativeText);
        }

        if (!TextUtils.isEmpty(this.positiveText)) {
            btnOk.setText(this.positiveText);
        }

        btnOk.setOnClickListener(new PositiveClickListener(this));
        btnCancel.setOnClickListener(new DismissClickListener(this));


        this.dialog = (new AlertDialog.Builder(this.activity)).setCancelable(this.cancelable).setView(view).create();

        // A transparent window background lets only the inflated layout's own background show.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (showCallback != null) {
            this.dialog.setOnShowListener(new CallbackShowListener(this, showCallback));
        }

        this.dialog.show();

        WindowManager wndManager = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams layoutParams = this.dialog.getWindow().getAttributes();

        // dialog takes 80% of the screen width
        layoutParams.width = (int) ((double) wndManager.getDefaultDisplay().getWidth() * 0.8D);
        // For a display 1080 pixels wide the width becomes 864; the attributes are changed after
        // show() and written back to the window.
        this.dialog.getWindow().setAttributes(layoutParams);
    }
}
