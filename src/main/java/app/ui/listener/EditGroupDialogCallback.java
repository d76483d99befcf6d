/*
 * Saves changes made in the edit-group dialog. It writes the typed name into both name fields of
 * the existing Group and sets the icon selected in the dialog's IconAdapter. That same object then
 * goes to InsertGroupCallable on the io scheduler. SaveNotifyRunnable receives a
 * ReloadAfterEditCallback whose onResult calls refreshGroups. EditGroupDialogInit fills the dialog
 * beforehand, including the adapter cast back here.
 */
package app.ui.listener;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.SimpleCallback;
import app.db.dao.GroupDaoImpl;
import app.db.dao.InsertGroupCallable;
import app.sync.SaveNotifyRunnable;
import app.ui.adapter.IconAdapter;
import app.dialog.DialogBuilder;
import common.util.CommonUtils;

import com.melteren.account.App;
import com.melteren.account.R;
import com.melteren.account.bean.Group;
import com.melteren.account.db.AppDatabase;
import com.melteren.account.ui.fragment.HomeFragment;

import java.util.Objects;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class EditGroupDialogCallback implements DialogBuilder.ButtonCallback {
    public final HomeFragment fragment;
    public final Group group;

    public EditGroupDialogCallback(HomeFragment fragment, Group group) {
        this.fragment = fragment;
        this.group = group;
    }

    @Override
    public final void onClick(Dialog dialog) {
        HomeFragment fragment = this.fragment;
        Group group = this.group;
        Objects.requireNonNull(fragment);

        RecyclerView iconsView = dialog.findViewById(R.id.icons_view);
        IconAdapter iconsAdapter = (IconAdapter) iconsView.getAdapter();
        EditText nameEdit = dialog.findViewById(R.id.name_edit);
        String name = nameEdit.getText().toString();
        // Empty text leaves the group untouched and the dialog open, with a toast.
        if (name.length() > 0) {
            // The Group is changed in place before the save starts. Anything holding the same
            // object sees the new values before refreshGroups runs, and nothing here rolls them
            // back if the save fails.
            group.setEnName(name);
            group.setZhName(name);
            // selectedIndex must point inside icons here. EditGroupDialogInit sets it with
            // indexOf, which gives -1 for an icon name that is not in the list.
            group.setIcon(iconsAdapter.icons.get(iconsAdapter.selectedIndex));

            SimpleCallback reloadCallback = new ReloadAfterEditCallback(fragment);
            GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance(App.appInstance).getGroupDao();
            // The same insert callable used for new groups saves the edited object.
            InsertGroupCallable insertCallable = new InsertGroupCallable(groupDao, group);
            Completable.fromCallable(insertCallable).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new SaveNotifyRunnable(reloadCallback));

            // This runs once the save is queued. The group list refreshes later through
            // ReloadAfterEditCallback.
            dialog.dismiss();
        } else {
            CommonUtils.showToast(fragment.getString(R.string.name_not_empty));
        }

    }
}
