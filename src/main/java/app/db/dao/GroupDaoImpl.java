package app.db.dao;

import com.melteren.account.bean.Group;

/**
 * Holds the SQL text for each write on Group and the database handle shared by the Group
 * Callables.
 */
public final class GroupDaoImpl implements GroupDao {
  public final c.q.c_2<Group> __insertionAdapterOfGroup;

  public final c.q.b<Group> __deletionAdapterOfGroup;

  public final c.q.b<Group> __updateAdapterOfGroup;

  public final c.q.m __preparedStmtOfDeleteAll;

  public final c.q.g_2 __db;

  public GroupDaoImpl(final c.q.g_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroup = new c.q.c_2<Group>(__db) {
      @Override
      public String c() {
        // GROUP is an SQL keyword, so the table name must stay in backticks. nullif(?, 0) stores
        // an id of 0 as NULL, and OR REPLACE overwrites a clashing row.
        return "INSERT OR REPLACE INTO `Group` (`id`,`enName`,`zhName`,`icon`,`createTime`,`updateTime`,`order`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void e(final c.s.a.f.f_2 stmt, final Group value) {
        // Bind indexes follow the column list from 1. For example, icon is the 4th column and
        // binds at 4.
        stmt.a.bindLong(1, value.getId());
        // Null strings need bindNull. The same holds for each text column below.
        if (value.getEnName() == null) {
          stmt.a.bindNull(2);
        } else {
          stmt.a.bindString(2, value.getEnName());
        }
        if (value.getZhName() == null) {
          stmt.a.bindNull(3);
        } else {
          stmt.a.bindString(3, value.getZhName());
        }
        if (value.getIcon() == null) {
          stmt.a.bindNull(4);
        } else {
          stmt.a.bindString(4, value.getIcon());
        }
        stmt.a.bindLong(5, value.getCreateTime());
        stmt.a.bindLong(6, value.getUpdateTime());
        stmt.a.bindLong(7, value.getOrder());
      }
    };
    this.__deletionAdapterOfGroup = new c.q.b<Group>(__db) {
      @Override
      public String c() {
        return "DELETE FROM `Group` WHERE `id` = ?";
      }

      @Override
      public void e(final c.s.a.f.f_2 stmt, final Group value) {
        stmt.a.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfGroup = new c.q.b<Group>(__db) {
      @Override
      public String c() {
        // The id is bound at 1 for SET and again at 8 for WHERE, so the row is located by, and
        // keeps, the object's id.
        return "UPDATE OR ABORT `Group` SET `id` = ?,`enName` = ?,`zhName` = ?,`icon` = ?,`createTime` = ?,`updateTime` = ?,`order` = ? WHERE `id` = ?";
      }

      @Override
      public void e(final c.s.a.f.f_2 stmt, final Group value) {
        stmt.a.bindLong(1, value.getId());
        if (value.getEnName() == null) {
          stmt.a.bindNull(2);
        } else {
          stmt.a.bindString(2, value.getEnName());
        }
        if (value.getZhName() == null) {
          stmt.a.bindNull(3);
        } else {
          stmt.a.bindString(3, value.getZhName());
        }
        if (value.getIcon() == null) {
          stmt.a.bindNull(4);
        } else {
          stmt.a.bindString(4, value.getIcon());
        }
        stmt.a.bindLong(5, value.getCreateTime());
        stmt.a.bindLong(6, value.getUpdateTime());
        stmt.a.bindLong(7, value.getOrder());
        // Index 8 is the WHERE id. Without it, the last placeholder stays NULL and no row matches.
        stmt.a.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new c.q.m(__db) {
      @Override
      public String c() {
        // Lowercase `group` still needs backticks as a keyword, and it matches `Group` because
        // SQLite ignores case in names.
        final String _query = "delete from `group`";
        return _query;
      }
    };
  }

}
