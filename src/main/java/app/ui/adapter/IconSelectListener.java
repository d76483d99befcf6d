/*
 * Marks one icon position as selected and calls notifyDataSetChanged so every row rebinds, which
 * moves the highlight from the old icon to this one.
 */
package app.ui.adapter;

import android.view.View;

public final class IconSelectListener implements View.OnClickListener {
    public final IconAdapter adapter;
    public final int position;

    @Override public final void onClick(View view) {
        this.adapter.selectedIndex = this.position;
        this.adapter.notifyDataSetChanged();
    }

    public IconSelectListener(IconAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
