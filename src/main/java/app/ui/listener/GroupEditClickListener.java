/*
 * Handles an edit tap on a group. The Group is taken from the tapped view's tag and passed to
 * HomeFragment.showEditGroupDialog.
 */
package app.ui.listener;

import android.view.View;

import com.melteren.account.bean.Group;
import com.melteren.account.ui.fragment.HomeFragment;

import java.util.Objects;

public final class GroupEditClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public GroupEditClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);

        // The tag must hold a Group, or the cast throws.
        Group group = (Group)view.getTag();
        fragment.showEditGroupDialog(group);
    }
}
