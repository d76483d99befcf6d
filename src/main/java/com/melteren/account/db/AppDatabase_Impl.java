/*
 * Concrete Room database for AppDatabase. It builds the SQLite open helper with the schema for the
 * Account and Group tables, checks an opened database against that schema, tracks changes to both
 * tables and lazily hands out one DAO of each kind. Room calls createOpenHelper with the
 * configuration from AppDatabase.getInstance; table creation, validation and onOpen then run
 * through the delegate when the database is first opened.
 */
package com.melteren.account.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.dao.AccountDao;
import app.db.dao.AccountDaoImpl;
import app.db.dao.GroupDao;
import app.db.dao.GroupDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Lazily created caches that the getters read outside the lock, which is why they are
     * volatile.
     */
    public volatile AccountDao accountDao;
    public volatile GroupDao groupDao;

    /**
     * Builds the open helper from configuration. The tables created in createAllTables() and the
     * checks in onValidateSchema() must stay in step.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 3 goes to the delegate. The first hash after it is the identity hash
        // compared with the row in room_master_table, and the second is the legacy hash.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // order and Group are SQL keywords, so the table and column names stay backquoted
                // in every statement.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Account` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupId` INTEGER NOT NULL, `title` TEXT, `name` TEXT, `password` TEXT, `remark` TEXT, `extraData1` TEXT, `extraData2` TEXT, `extraData3` TEXT, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `order` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `enName` TEXT, `zhName` TEXT, `icon` TEXT, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `order` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash literal is the same one passed to the RoomOpenHelper constructor below,
                // so change both together.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '39d0233d5cf9ed3c52008d52ac068f22')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Room calls this on a destructive migration before createAllTables. Only the two
                // entity tables are dropped here.
                _db.execSQL("DROP TABLE IF EXISTS `Account`");
                _db.execSQL("DROP TABLE IF EXISTS `Group`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Keeps the open handle for the base class and starts the invalidation tracker, so
                // queries observing Account or Group are notified after writes.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Initial capacities match the column counts: 12 here and 7 for Group.
                final HashMap<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(12);
                // Flags mirror the CREATE TABLE in createAllTables(): true marks NOT NULL columns,
                // and the fourth argument is 1 only for the primary key id.
                _columnsAccount.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsAccount.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, 1));
                _columnsAccount.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsAccount.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsAccount.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
                _columnsAccount.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
                _columnsAccount.put("extraData1", new TableInfo.Column("extraData1", "TEXT", false, 0, null, 1));
                _columnsAccount.put("extraData2", new TableInfo.Column("extraData2", "TEXT", false, 0, null, 1));
                _columnsAccount.put("extraData3", new TableInfo.Column("extraData3", "TEXT", false, 0, null, 1));
                _columnsAccount.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                _columnsAccount.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                _columnsAccount.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
                // Neither table declares foreign keys or indices, so the expected sets are empty
                // and any index present in the file fails validation.
                final HashSet<TableInfo.ForeignKey> _foreignKeysAccount = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAccount = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAccount = new TableInfo("Account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
                // Reads the columns, foreign keys and indices the table really has. Any
                // difference, such as a nullable createTime, fails validation with both
                // descriptions, and Room then raises an IllegalStateException instead of opening
                // the database.
                final TableInfo _existingAccount = TableInfo.read(_db, "Account");
                if (!_infoAccount.equals(_existingAccount)) {
                    return new RoomOpenHelper.ValidationResult(false, "Account(com.melteren.account.bean.Account).\n"
                            + " Expected:\n" + _infoAccount + "\n"
                            + " Found:\n" + _existingAccount);
                }
                final HashMap<String, TableInfo.Column> _columnsGroup = new HashMap<String, TableInfo.Column>(7);
                _columnsGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsGroup.put("enName", new TableInfo.Column("enName", "TEXT", false, 0, null, 1));
                _columnsGroup.put("zhName", new TableInfo.Column("zhName", "TEXT", false, 0, null, 1));
                _columnsGroup.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
                _columnsGroup.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                _columnsGroup.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                _columnsGroup.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGroup = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGroup = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGroup = new TableInfo("Group", _columnsGroup, _foreignKeysGroup, _indicesGroup);
                final TableInfo _existingGroup = TableInfo.read(_db, "Group");
                if (!_infoGroup.equals(_existingGroup)) {
                    return new RoomOpenHelper.ValidationResult(false, "Group(com.melteren.account.bean.Group).\n"
                            + " Expected:\n" + _infoGroup + "\n"
                            + " Found:\n" + _existingGroup);
                }
                // Reached only when both tables match exactly.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "39d0233d5cf9ed3c52008d52ac068f22", "b22821236606c120c943d8c5371dfeae");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // Checked after the delegate is built but before any file is opened.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The file name comes from the configuration, which is app1.db when it is built by
        // AppDatabase.getInstance.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables or views exist, so only the two base tables are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Account", "Group");
    }

    @Override
    public void clearAllTables() {
        // Deletes all rows of both tables. false tells Room there are no foreign keys to suspend
        // while clearing.
        performClear(false, "Account", "Group");
    }

    @Override
    public AccountDao getAccountDao() {
        // Double-checked creation: once the field is set, the fast path skips the lock, and the
        // second check under the lock stops two threads from each making an AccountDaoImpl.
        if (accountDao != null) {
            return accountDao;
        } else {
            synchronized (this) {
                if (accountDao == null) {
                    accountDao = new AccountDaoImpl(this);
                }
                return accountDao;
            }
        }
    }

    @Override
    public GroupDao getGroupDao() {
        // Same lazy pattern as getAccountDao, giving one GroupDaoImpl per database instance.
        if (groupDao != null) {
            return groupDao;
        } else {
            synchronized (this) {
                if (groupDao == null) {
                    groupDao = new GroupDaoImpl(this);
                }
                return groupDao;
            }
        }
    }
}
