package app.db.dao;

import com.melteren.account.bean.Account;

/**
 * Holds the SQL text for each write on Account together with the database handle that all Account
 * Callables in this package go through.
 */
public final class AccountDaoImpl implements AccountDao {
    public final c.q.c_2<Account> __insertionAdapterOfAccount;
    public final c.q.b<Account> __deletionAdapterOfAccount;
    public final c.q.b<Account> __updateAdapterOfAccount;
    public final c.q.m __preparedStmtOfDeleteAll;
    public final c.q.g_2 __db;

    public AccountDaoImpl(c.q.g_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfAccount = new c.q.c_2<Account>(__db) {
            @Override
            public String c() {
                // nullif(?, 0) writes an id of 0 as NULL, so an Account that was never stored is
                // not saved under id 0. OR REPLACE overwrites a row with a clashing key instead of
                // failing.
                return "INSERT OR REPLACE INTO `Account` (`id`,`groupId`,`title`,`name`,`password`,`remark`,`extraData1`,`extraData2`,`extraData3`,`createTime`,`updateTime`,`order`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(final c.s.a.f.f_2 stmt, final Account value) {
                // Bind indexes are 1-based and follow the column list. For example, password is
                // the 5th column, so it binds at 5.
                stmt.a.bindLong(1, value.getId());
                stmt.a.bindLong(2, value.getGroupId());
                // A null string must go through bindNull. The same pattern repeats for every text
                // column.
                if (value.getTitle() == null) {
                    stmt.a.bindNull(3);
                } else {
                    stmt.a.bindString(3, value.getTitle());
                }
                if (value.getName() == null) {
                    stmt.a.bindNull(4);
                } else {
                    stmt.a.bindString(4, value.getName());
                }
                if (value.getPassword() == null) {
                    stmt.a.bindNull(5);
                } else {
                    stmt.a.bindString(5, value.getPassword());
                }
                if (value.getRemark() == null) {
                    stmt.a.bindNull(6);
                } else {
                    stmt.a.bindString(6, value.getRemark());
                }
                if (value.getExtraData1() == null) {
                    stmt.a.bindNull(7);
                } else {
                    stmt.a.bindString(7, value.getExtraData1());
                }
                if (value.getExtraData2() == null) {
                    stmt.a.bindNull(8);
                } else {
                    stmt.a.bindString(8, value.getExtraData2());
                }
                if (value.getExtraData3() == null) {
                    stmt.a.bindNull(9);
                } else {
                    stmt.a.bindString(9, value.getExtraData3());
                }
                stmt.a.bindLong(10, value.getCreateTime());
                stmt.a.bindLong(11, value.getUpdateTime());
                stmt.a.bindLong(12, value.getOrder());
            }
        };
        // Deletion matches on id alone; other fields of the Account are ignored, and an id with no
        // row deletes nothing.
        this.__deletionAdapterOfAccount = new c.q.b<Account>(__db) {
            @Override
            public String c() {
                return "DELETE FROM `Account` WHERE `id` = ?";
            }

            @Override
            public void e(final c.s.a.f.f_2 stmt, final Account value) {
                stmt.a.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfAccount = new c.q.b<Account>(__db) {
            @Override
            public String c() {
                // The id is bound twice, at 1 in SET and at 13 in WHERE, so the row is found by
                // the object's id and keeps it. OR ABORT stops the statement on a constraint
                // failure.
                return "UPDATE OR ABORT `Account` SET `id` = ?,`groupId` = ?,`title` = ?,`name` = ?,`password` = ?,`remark` = ?,`extraData1` = ?,`extraData2` = ?,`extraData3` = ?,`createTime` = ?,`updateTime` = ?,`order` = ? WHERE `id` = ?";
            }

            @Override
            public void e(final c.s.a.f.f_2 stmt, final Account value) {
                stmt.a.bindLong(1, value.getId());
                stmt.a.bindLong(2, value.getGroupId());
                if (value.getTitle() == null) {
                    stmt.a.bindNull(3);
                } else {
                    stmt.a.bindString(3, value.getTitle());
                }
                if (value.getName() == null) {
                    stmt.a.bindNull(4);
                } else {
                    stmt.a.bindString(4, value.getName());
                }
                if (value.getPassword() == null) {
                    stmt.a.bindNull(5);
                } else {
                    stmt.a.bindString(5, value.getPassword());
                }
                if (value.getRemark() == null) {
                    stmt.a.bindNull(6);
                } else {
                    stmt.a.bindString(6, value.getRemark());
                }
                if (value.getExtraData1() == null) {
                    stmt.a.bindNull(7);
                } else {
                    stmt.a.bindString(7, value.getExtraData1());
                }
                if (value.getExtraData2() == null) {
                    stmt.a.bindNull(8);
                } else {
                    stmt.a.bindString(8, value.getExtraData2());
                }
                if (value.getExtraData3() == null) {
                    stmt.a.bindNull(9);
                } else {
                    stmt.a.bindString(9, value.getExtraData3());
                }
                stmt.a.bindLong(10, value.getCreateTime());
                stmt.a.bindLong(11, value.getUpdateTime());
                stmt.a.bindLong(12, value.getOrder());
                // Index 13 feeds the WHERE clause. Left unbound it would be NULL in SQLite and
                // match no row.
                stmt.a.bindLong(13, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new c.q.m(__db) {
            @Override
            public String c() {
                // SQLite table names ignore case, so lowercase `account` names the `Account`
                // table. With no WHERE, every row is removed.
                final String _query = "delete from `account`";
                return _query;
            }
        };
    }

    /**
     * The statement is taken before c(). d(_stmt) sits in the finally after f(), so both run even
     * when _stmt.b() throws.
     */
    public void deleteAll() {
        __db.b();
        final c.s.a.f.f_2 _stmt = __preparedStmtOfDeleteAll.a();
        __db.c();
        try {
            _stmt.b();
            // j() is reached only when _stmt.b() returned without throwing.
            __db.j();
        } finally {
            __db.f();
            __preparedStmtOfDeleteAll.d(_stmt);
        }
    }
}
