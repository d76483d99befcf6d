package app.db.dao;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts the whole list between one beginTransaction() and one endTransaction(). The list is
 * untyped, so its elements must be Account for the adapter.
 */
public class InsertAccountListCallable implements Callable {
    public final AccountDaoImpl dao;

    public final List accounts;

    public InsertAccountListCallable(AccountDaoImpl _dao, List list) {
        this.dao = _dao;
        this.accounts = list;
    }

    @Override
    public Object call() {
        this.dao.__db.beginTransaction();
        try {
            // If any element fails, setTransactionSuccessful() is skipped for the entire list, not
            // just that element.
            this.dao.__insertionAdapterOfAccount.insert(this.accounts);
            this.dao.__db.setTransactionSuccessful();
            return null;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
