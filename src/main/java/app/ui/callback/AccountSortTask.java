/*
 * Saves the current on-screen order of the account list. Each account's order field is set to its
 * index, the whole list is written through the account DAO on the IO scheduler, and the list is
 * reloaded on the main thread once saving finishes.
 */
package app.ui.callback;

import app.db.dao.AccountDaoImpl;
import app.db.dao.UpdateAccountListCallable;
import app.sync.SaveOrderObserver;

import com.melteren.account.App;
import com.melteren.account.bean.Account;
import com.melteren.account.db.AppDatabase;
import com.melteren.account.ui.activity.AccountListActivity;

import java.util.List;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class AccountSortTask implements Runnable {
    public final AccountListActivity.AdapterCallback owner;

    public AccountSortTask(AccountListActivity.AdapterCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        AccountListActivity accountListActivity = this.owner.activity;
        List<Account> list = accountListActivity.accounts;
        for (int i = 0; i < accountListActivity.accounts.size(); i++) {
            // Order values follow list position, so after a drag the third row gets order 2.
            list.get(i).setOrder(i);
        }
        Completable.fromCallable(new UpdateAccountListCallable((AccountDaoImpl) AppDatabase.getInstance(App.appInstance).getAccountDao(), list)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SaveOrderObserver(new RefreshAccountCallback(accountListActivity)));
    }
}
