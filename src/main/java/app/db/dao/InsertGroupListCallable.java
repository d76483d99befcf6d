package app.db.dao;

import java.util.List;
import java.util.concurrent.Callable;

    /**
     * Inserts all groups between one beginTransaction() and endTransaction(). Elements of the
     * untyped list must be Group.
     */
    public class InsertGroupListCallable implements Callable {
        public final List groups;
        public final GroupDaoImpl dao;

        public InsertGroupListCallable(GroupDaoImpl _dao, List list) {
            this.dao = _dao;
            this.groups = list;
        }

        @Override
        public Object call() {
            dao.__db.beginTransaction();
            try {
                // A failure on any element skips setTransactionSuccessful() for the whole list.
                dao.__insertionAdapterOfGroup.insert(this.groups);
                dao.__db.setTransactionSuccessful();
                return null;
            } finally {
                dao.__db.endTransaction();
            }
        }
    }
