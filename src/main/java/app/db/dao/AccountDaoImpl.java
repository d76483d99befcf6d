/*
 * Builds, once in the constructor, the Room adapters that write Account rows: insert-or-replace,
 * delete by id and update by id, plus a shared statement that empties the table. The fields are
 * public so the Callable classes in this package can run these adapters and queries on __db inside
 * their own transactions. deleteAll() is the one operation run here. Insert and update bind the
 * same twelve columns in the same order, so a column change must be made in both.
 */
package app.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melteren.account.bean.Account;

public final class AccountDaoImpl implements AccountDao {
    /**
     * Shared by InsertAccountCallable and InsertAccountListCallable; its bind() fills the twelve
     * placeholders of createQuery() in column order.
     */
    public final EntityInsertionAdapter<Account> __insertionAdapterOfAccount;
    public final EntityDeletionOrUpdateAdapter<Account> __deletionAdapterOfAccount;
    /**
     * Used by UpdateAccountCallable and UpdateAccountListCallable; it binds thirteen values, the
     * last being the id for the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<Account> __updateAdapterOfAccount;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final RoomDatabase __db;

    public AccountDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAccount = new EntityInsertionAdapter<Account>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL for an id of 0 and the id itself otherwise, e.g. 0
                // gives NULL and 7 gives 7. OR REPLACE means a row clashing on a unique key, such
                // as an existing id, is replaced instead of failing.
                return "INSERT OR REPLACE INTO `Account` (`id`,`groupId`,`title`,`name`,`password`,`remark`,`extraData1`,`extraData2`,`extraData3`,`createTime`,`updateTime`,`order`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Account value) {
                // Placeholder indices are 1-based and follow the column list above; ids and times
                // use bindLong, and each nullable string field binds NULL when its getter returns
                // null.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getGroupId());
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getPassword() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPassword());
                }
                if (value.getRemark() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRemark());
                }
                if (value.getExtraData1() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getExtraData1());
                }
                if (value.getExtraData2() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getExtraData2());
                }
                if (value.getExtraData3() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getExtraData3());
                }
                stmt.bindLong(10, value.getCreateTime());
                stmt.bindLong(11, value.getUpdateTime());
                stmt.bindLong(12, value.getOrder());
            }
        };
        this.__deletionAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
            @Override
            public String createQuery() {
                // Only the id is bound, so the other fields of the Account passed in play no part
                // in which row is removed.
                return "DELETE FROM `Account` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Account value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail this statement; the row is found by
                // its current id, and id is also rewritten by the first placeholder.
                return "UPDATE OR ABORT `Account` SET `id` = ?,`groupId` = ?,`title` = ?,`name` = ?,`password` = ?,`remark` = ?,`extraData1` = ?,`extraData2` = ?,`extraData3` = ?,`createTime` = ?,`updateTime` = ?,`order` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Account value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getGroupId());
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getPassword() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPassword());
                }
                if (value.getRemark() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRemark());
                }
                if (value.getExtraData1() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getExtraData1());
                }
                if (value.getExtraData2() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getExtraData2());
                }
                if (value.getExtraData3() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getExtraData3());
                }
                stmt.bindLong(10, value.getCreateTime());
                stmt.bindLong(11, value.getUpdateTime());
                stmt.bindLong(12, value.getOrder());
                // The 13th placeholder is the WHERE id; binding the same getId() as placeholder 1
                // keeps the id unchanged, e.g. an Account with id 4 updates row 4 and leaves it at
                // 4.
                stmt.bindLong(13, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite table names are not case-sensitive, so `account` names the same table as
                // `Account` in the other statements; with no WHERE clause every row is deleted.
                final String _query = "delete from `account`";
                return _query;
            }
        };
    }

    /**
     * The statement is taken before beginTransaction(). release(_stmt) sits in the finally after
     * endTransaction(), so both run even when _stmt.executeUpdateDelete() throws.
     */
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // setTransactionSuccessful() is reached only when executeUpdateDelete() returned without
            // throwing.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}
