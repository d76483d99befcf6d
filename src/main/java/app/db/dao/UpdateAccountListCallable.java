package app.db.dao;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Updates every Account in the list between a single beginTransaction() and endTransaction().
 * The elements must be Account.
 */
public class UpdateAccountListCallable implements Callable {
    public final AccountDaoImpl dao;

    public final List accounts;

    public UpdateAccountListCallable(AccountDaoImpl _dao, List list) {
        this.dao = _dao;
        this.accounts = list;
    }

    @Override
    public Object call() {
        this.dao.__db.beginTransaction();
        try {
            // Any element that throws skips setTransactionSuccessful() for the whole batch.
            this.dao.__updateAdapterOfAccount.handleMultiple(this.accounts);
            this.dao.__db.setTransactionSuccessful();
            return null;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
