/*
 * Inserts one Group in its own transaction, committing only when the insert returns.
 */
package app.db.dao;

import com.melteren.account.bean.Group;

import java.util.concurrent.Callable;

public class InsertGroupCallable implements Callable<Object> {
    public final GroupDaoImpl dao;
    public final Group group;

    public InsertGroupCallable(GroupDaoImpl _dao, Group group) {
        this.dao = _dao;
        this.group = group;
    }

    @Override
    public Object call() {
        // endTransaction() in the finally runs on every exit. setTransactionSuccessful() only after
        // the insert succeeded.
        dao.__db.beginTransaction();
        try {
            // INSERT OR REPLACE replaces any row clashing on a unique key, and an id of 0 is
            // written as NULL.
            dao.__insertionAdapterOfGroup.insert(this.group);
            dao.__db.setTransactionSuccessful();
            return null;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
