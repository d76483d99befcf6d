/*
 * Updates one Account by id inside its own transaction.
 */
package app.db.dao;

import com.melteren.account.bean.Account;

import java.util.concurrent.Callable;

    public class UpdateAccountCallable implements Callable {
        public final Account account;
        public final AccountDaoImpl dao;

        public UpdateAccountCallable(AccountDaoImpl _dao, Account account) {
            this.dao = _dao;
            this.account = account;
        }

        @Override
        public Object call() {
            // endTransaction() is guaranteed by the finally. setTransactionSuccessful() is reached
            // only when the update returned normally.
            dao.__db.beginTransaction();
            try {
                // The row is matched by getId(); if no row has that id, the UPDATE changes nothing
                // and does not throw, so the transaction still commits.
                dao.__updateAdapterOfAccount.handle(this.account);
                dao.__db.setTransactionSuccessful();
                // The row count from handle() is not kept; callers always get null.
                return null;
            } finally {
                dao.__db.endTransaction();
            }
        }
    }
