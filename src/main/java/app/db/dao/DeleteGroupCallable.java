package app.db.dao;

import com.melteren.account.bean.Group;

import java.util.concurrent.Callable;

    /**
     * Deletes by the Group's id only. An id with no row removes nothing. Always returns null.
     */
    public class DeleteGroupCallable implements Callable {
        public final Group group;
        public final GroupDaoImpl dao;

        public DeleteGroupCallable(GroupDaoImpl _dao, Group group) {
            this.dao = _dao;
            this.group = group;
        }

        @Override
        public Object call() {
            // endTransaction() is in the finally so it always runs. setTransactionSuccessful()
            // follows only a delete that did not throw.
            dao.__db.beginTransaction();
            try {
                dao.__deletionAdapterOfGroup.handle(this.group);
                dao.__db.setTransactionSuccessful();
                return null;
            } finally {
                dao.__db.endTransaction();
            }
        }
    }
