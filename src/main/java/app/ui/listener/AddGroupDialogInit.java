/*
 * Prepares the add-group dialog each time it is shown by giving its icon view a fresh IconAdapter
 * in a six-column grid. AddGroupDialogCallback later reads icons and selectedIndex from that
 * adapter.
 */
package app.ui.listener;

import android.app.Dialog;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.IconAdapter;
import app.dialog.DialogBuilder;

import com.melteren.account.R;
import com.melteren.account.ui.fragment.HomeFragment;

import java.util.Objects;

public final class AddGroupDialogInit implements DialogBuilder.ShowCallback {
    public final HomeFragment fragment;

    public AddGroupDialogInit(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(Dialog dialog) {
        HomeFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);

        RecyclerView iconsView = dialog.findViewById(R.id.icons_view);
        // A new adapter is made on every showing, so no selection carries over from an earlier
        // dialog.
        iconsView.setAdapter(new IconAdapter(fragment.getActivity()));
        iconsView.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 6));
    }
}
