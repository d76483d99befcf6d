/*
 * Click handler for a group's edit control. It reads the Group from the clicked view's tag and
 * passes it to HomeFragment.showEditGroupDialog; a tag of any other type throws
 * ClassCastException.
 */
package app.ui.listener;

import android.view.View;

import com.melteren.account.bean.Group;
import com.melteren.account.ui.fragment.HomeFragment;

import java.util.Objects;

public final class GridGroupEditClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public GridGroupEditClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        // Fails with NullPointerException at click time if the listener was built with a null
        // fragment.
        Objects.requireNonNull(fragment);

        // Opens the edit dialog for the tagged group, the same as GroupEditClickListener.
        Group group = (Group)view.getTag();
        fragment.showEditGroupDialog(group);
    }
}
