package app.db.dao;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Updates each Group by id between one beginTransaction() and endTransaction(). The elements must be Group.
 */
public class UpdateGroupListCallable implements Callable {
    public final GroupDaoImpl dao;

    public final List groups;

    public UpdateGroupListCallable(GroupDaoImpl _dao, List list) {
        this.dao = _dao;
        this.groups = list;
    }

    @Override
    public Object call() {
        dao.__db.beginTransaction();
        try {
            // If any update throws, setTransactionSuccessful() is skipped for the whole list.
            dao.__updateAdapterOfGroup.handleMultiple(this.groups);
            dao.__db.setTransactionSuccessful();
            return null;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
