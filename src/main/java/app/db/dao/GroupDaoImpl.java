/*
 * Builds the Room adapters that write Group rows: insert-or-replace, delete by id and update by
 * id, plus a statement that empties the table. The public fields are read by InsertGroupCallable,
 * InsertGroupListCallable, DeleteGroupCallable, UpdateGroupListCallable and GroupWithCountQuery,
 * which run them on __db inside their own transactions. Insert and update bind the same seven
 * columns in the same order.
 */
package app.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melteren.account.bean.Group;

public final class GroupDaoImpl implements GroupDao {
  public final EntityInsertionAdapter<Group> __insertionAdapterOfGroup;

  public final EntityDeletionOrUpdateAdapter<Group> __deletionAdapterOfGroup;

  public final EntityDeletionOrUpdateAdapter<Group> __updateAdapterOfGroup;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final RoomDatabase __db;

  public GroupDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // `Group` and `order` are SQL keywords, so the names are backquoted; nullif(?, 0) stores
        // NULL for an id of 0 and the id otherwise.
        return "INSERT OR REPLACE INTO `Group` (`id`,`enName`,`zhName`,`icon`,`createTime`,`updateTime`,`order`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Group value) {
        // Placeholders are 1-based in column order; enName, zhName and icon bind NULL when their
        // getters return null.
        stmt.bindLong(1, value.getId());
        if (value.getEnName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEnName());
        }
        if (value.getZhName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getZhName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIcon());
        }
        stmt.bindLong(5, value.getCreateTime());
        stmt.bindLong(6, value.getUpdateTime());
        stmt.bindLong(7, value.getOrder());
      }
    };
    this.__deletionAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // Only getId() is bound, so a Group whose other fields are stale still deletes the right
        // row.
        return "DELETE FROM `Group` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Group value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Group` SET `id` = ?,`enName` = ?,`zhName` = ?,`icon` = ?,`createTime` = ?,`updateTime` = ?,`order` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Group value) {
        stmt.bindLong(1, value.getId());
        if (value.getEnName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEnName());
        }
        if (value.getZhName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getZhName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIcon());
        }
        stmt.bindLong(5, value.getCreateTime());
        stmt.bindLong(6, value.getUpdateTime());
        stmt.bindLong(7, value.getOrder());
        // Placeholder 8 is the WHERE id and repeats getId() from placeholder 1, so a Group with id
        // 3 rewrites row 3 and keeps id 3.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Table names are case-insensitive in SQLite, so `group` is the same table as `Group`;
        // with no WHERE clause all rows go.
        final String _query = "delete from `group`";
        return _query;
      }
    };
  }

}
