/*
 * Fills the edit-group dialog when it opens. The name field gets the group's current local name.
 * The icon view gets a new six-column IconAdapter with the group's icon preselected.
 * EditGroupDialogCallback reads these same views back on confirm.
 */
package app.ui.listener;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.IconAdapter;
import app.dialog.DialogBuilder;

import com.melteren.account.R;
import com.melteren.account.bean.Group;
import com.melteren.account.ui.fragment.HomeFragment;

import java.util.Objects;

public final class EditGroupDialogInit implements DialogBuilder.ShowCallback {
    public final HomeFragment fragment;
    public final Group group;

    public EditGroupDialogInit(HomeFragment fragment, Group group) {
        this.fragment = fragment;
        this.group = group;
    }

    @Override
    public final void onShow(Dialog dialog) {
        HomeFragment fragment = this.fragment;
        Group group = this.group;
        Objects.requireNonNull(fragment);

        EditText nameEdit = dialog.findViewById(R.id.name_edit);
        // The local name is shown here, while the save writes the edited text to both names.
        nameEdit.setText(group.getCurrentLocalName());
        RecyclerView iconsView = dialog.findViewById(R.id.icons_view);
        IconAdapter iconAdapter = new IconAdapter(fragment.getActivity());
        String iconName = group.getIcon();
        // Preselect the group's current icon
        iconAdapter.selectedIndex = iconAdapter.icons.indexOf(iconName);
        iconsView.setAdapter(iconAdapter);
        iconsView.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 6));
    }
}
