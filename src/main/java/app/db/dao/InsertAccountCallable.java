package app.db.dao;

import com.melteren.account.bean.Account;

import java.util.concurrent.Callable;

    /**
     * Writes one Account through the insert SQL, so an id of 0 is stored as NULL and a clashing
     * row is replaced. Always returns null.
     */
    public class InsertAccountCallable implements Callable<Object> {
        public final AccountDaoImpl dao;
        public final Account account;

        public InsertAccountCallable(AccountDaoImpl _dao, Account account) {
            this.dao = _dao;
            this.account = account;
        }

        @Override
        public Object call() {
            // endTransaction() is in the finally and runs on every exit. setTransactionSuccessful()
            // is reached only if the insert did not throw.
            dao.__db.beginTransaction();
            try {
                dao.__insertionAdapterOfAccount.insert(this.account);
                dao.__db.setTransactionSuccessful();
                return null;
            } finally {
                dao.__db.endTransaction();
            }
        }
    }
