/*
 * Runs when the user confirms deletion. It deletes the activity's selectedAccount through the DAO
 * on the IO scheduler; then, on the main thread, the observer hands off to AccountChangeCallback,
 * which posts a group refresh and reloads the list.
 */
package app.ui.callback;

import android.app.Dialog;

import app.db.dao.AccountDaoImpl;
import app.db.dao.DeleteAccountCallable;
import app.sync.DeleteAccountObserver;
import app.dialog.DialogBuilder;

import com.melteren.account.App;
import com.melteren.account.db.AppDatabase;
import com.melteren.account.ui.activity.AccountListActivity;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class DeleteAccountConfirm implements DialogBuilder.ButtonCallback {
    public final AccountListActivity activity;

    public DeleteAccountConfirm(AccountListActivity accountListActivity) {
        this.activity = accountListActivity;
    }

    @Override
    public final void onClick(Dialog dialog) {
        AccountListActivity accountListActivity = this.activity;
        AccountChangeCallback accountChangeCallback = new AccountChangeCallback(accountListActivity);
        Completable.fromCallable(new DeleteAccountCallable((AccountDaoImpl) AppDatabase.getInstance(App.appInstance).getAccountDao(), accountListActivity.selectedAccount)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DeleteAccountObserver(accountChangeCallback));
        // The dialog closes right away, before the delete finishes, because subscribe only starts
        // the background work.
        dialog.dismiss();
    }
}
