/*
 * Confirms deletion of one group from the home screen. A group whose count is positive is refused
 * with a toast. Otherwise a DeleteGroupCallable runs on the io scheduler, subscribed with a
 * NotifyRunnable that wraps ReloadAfterDeleteCallback, whose onResult reloads the groups. The
 * dialog is dismissed in both cases.
 */
package app.ui.listener;

import android.app.Dialog;

import app.callback.SimpleCallback;
import app.db.dao.DeleteGroupCallable;
import app.db.dao.GroupDaoImpl;
import app.sync.NotifyRunnable;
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

public final class DeleteGroupDialogCallback implements DialogBuilder.ButtonCallback {
    public final HomeFragment fragment;
    /**
     * The group to delete; its count decides whether deletion goes ahead.
     */
    public final Group group;

    public DeleteGroupDialogCallback(HomeFragment fragment, Group group) {
        this.fragment = fragment;
        this.group = group;
    }

    @Override
    public final void onClick(Dialog dialog) {
        HomeFragment fragment = this.fragment;
        Group group = this.group;
        Objects.requireNonNull(fragment);

        // Only empty groups may be deleted
        if (group.getCount() > 0) {
            // The count checked is the value held in this Group object; it is not reloaded from
            // the database.
            CommonUtils.showToast(fragment.getString(R.string.group_not_empty));
        } else {
            SimpleCallback reloadCallback = new ReloadAfterDeleteCallback(fragment);
            GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance(App.appInstance).getGroupDao();
            DeleteGroupCallable deleteCallable = new DeleteGroupCallable(groupDao, group);
            Completable.fromCallable(deleteCallable).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new NotifyRunnable(reloadCallback));
        }

        // Unlike the add and edit dialogs, this one closes even when the request is refused.
        dialog.dismiss();
    }
}
