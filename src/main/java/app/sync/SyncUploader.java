/*
 * Second stage of saveSyncData, run after the groups are inserted. It encrypts each account
 * password in the SyncData in place, reversing the decryption done by loadSyncData. It then
 * inserts the accounts on the io scheduler and passes callback to SyncInsertDoneAction on the main
 * thread.
 */
package app.sync;

import com.melteren.account.App;
import com.melteren.account.bean.Account;
import com.melteren.account.bean.SyncData;
import com.melteren.account.db.AppDatabase;

import app.callback.SimpleCallback;
import app.db.dao.AccountDaoImpl;
import app.db.dao.InsertAccountListCallable;

import common.util.CommonUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Action;

public final class SyncUploader implements Action {
   public final SyncData syncData;
   public final SimpleCallback callback;

   @Override
   public final void run() {
      SyncData syncData = this.syncData;
      SimpleCallback callback = this.callback;
      Iterator iterator = syncData.getAccountList().iterator();

      while (iterator.hasNext()) {
         Account account = (Account) iterator.next();
         // This overwrites the plain text in the shared SyncData objects, so run must happen only
         // once per SyncData; a second run would encrypt already encrypted text.
         account.setPassword(CommonUtils.encrypt(account.getPassword()));
      }

      AccountDaoImpl accountDao = (AccountDaoImpl) AppDatabase.getInstance(App.appInstance).getAccountDao();
      List accounts = syncData.getAccountList();
      Objects.requireNonNull(accountDao);
      Completable.fromCallable(new InsertAccountListCallable(accountDao, accounts)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SyncInsertDoneAction(callback));
   }

   public SyncUploader(SyncData syncData, SimpleCallback callback) {
      this.syncData = syncData;
      this.callback = callback;
   }
}
