/*
 * Handles the confirm button of the add-group dialog. It reads the typed name from the name field
 * and the icon chosen in the dialog's IconAdapter, and builds a new Group from them. It then
 * inserts that group through the group DAO on the io scheduler. The insert is subscribed with a
 * SaveNotifyRunnable wrapping ReloadAfterAddCallback, whose onResult calls refreshGroups on the
 * home fragment. AddGroupDialogInit attaches the adapter that this class casts back.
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

public final class AddGroupDialogCallback implements DialogBuilder.ButtonCallback {
    public final HomeFragment fragment;

    public AddGroupDialogCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(Dialog dialog) {
        HomeFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);

        RecyclerView iconsView = dialog.findViewById(R.id.icons_view);
        IconAdapter iconAdapter = (IconAdapter)iconsView.getAdapter();
        EditText nameEdit = dialog.findViewById(R.id.name_edit);
        String name = nameEdit.getText().toString();
        // An empty name leaves the dialog open and only shows a toast. Any non-empty text, even
        // whitespace, is saved as typed.
        if (name.length() > 0) {
            // selectedIndex must lie inside icons, or get throws.
            String icon = iconAdapter.icons.get(iconAdapter.selectedIndex);
            // The typed name is passed for both name arguments. Two separate clock readings fill
            // the timestamp arguments, so they can differ by a millisecond.
            Group group = new Group(name, name, icon, System.currentTimeMillis(), System.currentTimeMillis());
            group.setOrder(-1);

            SimpleCallback reloadCallback = new ReloadAfterAddCallback(fragment);

            // The DAO is cast to GroupDaoImpl because that concrete type is what
            // InsertGroupCallable is built from here.
            GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance(App.appInstance).getGroupDao();
            InsertGroupCallable insertCallable = new InsertGroupCallable(groupDao, group);
            // Save on the io scheduler, report back on the main thread
            Completable.fromCallable(insertCallable).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new SaveNotifyRunnable(reloadCallback));

            // This runs right after the save is queued, not after it completes. The list refreshes
            // later through ReloadAfterAddCallback.
            dialog.dismiss();
        } else {
            CommonUtils.showToast(fragment.getString(R.string.name_not_empty));
        }

    }
}
