/*
 * Handles a delete tap on a group in the grid layout. The Group is taken from the tapped view's
 * tag and passed to HomeFragment.showDeleteGroupDialog.
 */
package app.ui.listener;

import android.view.View;

import com.melteren.account.bean.Group;
import com.melteren.account.ui.fragment.HomeFragment;

import java.util.Objects;

public final class GridGroupDeleteClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public GridGroupDeleteClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);

        // The tag must hold a Group, or the cast throws.
        Group group = (Group)view.getTag();
        fragment.showDeleteGroupDialog(group);
    }
}
