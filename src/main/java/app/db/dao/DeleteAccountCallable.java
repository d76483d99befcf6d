package app.db.dao;

import com.melteren.account.bean.Account;

import java.util.concurrent.Callable;

    /**
     * Removes the row whose id equals the Account's id. Always returns null.
     */
    public class DeleteAccountCallable implements Callable {
        public final Account account;
        public final AccountDaoImpl dao;

        public DeleteAccountCallable(AccountDaoImpl _dao, Account account) {
            this.dao = _dao;
            this.account = account;
        }

        @Override
        public Object call() {
            // endTransaction() runs from the finally on every path. setTransactionSuccessful() only
            // follows a delete that did not throw.
            dao.__db.beginTransaction();
            try {
                dao.__deletionAdapterOfAccount.handle(this.account);
                dao.__db.setTransactionSuccessful();
                return null;
            } finally {
                dao.__db.endTransaction();
            }
        }
    }
