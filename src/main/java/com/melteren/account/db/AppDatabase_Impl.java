package com.melteren.account.db;

import android.content.Context;

import c.q.f_2;
import c.q.h_2;

import app.db.dao.AccountDao;
import app.db.dao.AccountDaoImpl;
import app.db.dao.GroupDao;
import app.db.dao.GroupDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile AccountDao accountDao;
    public volatile GroupDao groupDao;

    /**
     * Builds the open helper from configuration. The tables created in a() and the checks in b()
     * must stay in step.
     */
    @Override
    public c.s.a.c_2 e(c.q.a configuration) {
        final h_2 _openCallback = new h_2(configuration, new h_2.a(3) {
            // IF NOT EXISTS keeps these statements harmless when the tables already exist. `Group`
            // and `order` are quoted because they are SQL keywords.
            @Override
            public void a(c.s.a.b _db) {
                c.s.a.f.a sqliteDb = (c.s.a.f.a) _db;
                sqliteDb.a.execSQL("CREATE TABLE IF NOT EXISTS `Account` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupId` INTEGER NOT NULL, `title` TEXT, `name` TEXT, `password` TEXT, `remark` TEXT, `extraData1` TEXT, `extraData2` TEXT, `extraData3` TEXT, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `order` INTEGER NOT NULL)");
                sqliteDb = (c.s.a.f.a) _db;
                sqliteDb.a.execSQL("CREATE TABLE IF NOT EXISTS `Group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `enName` TEXT, `zhName` TEXT, `icon` TEXT, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `order` INTEGER NOT NULL)");
                sqliteDb = (c.s.a.f.a) _db;
                sqliteDb.a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                sqliteDb = (c.s.a.f.a) _db;
                // This hash literal is the same one passed to the h_2 constructor below, so change
                // both together.
                sqliteDb.a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '39d0233d5cf9ed3c52008d52ac068f22')");
            }

            // Compares each expected table with the one found in the database and stops at the
            // first mismatch, so Group is not checked when Account differs.
            @Override
            public h_2.b b(c.s.a.b _db) {
                // Capacity 12 equals the Account column count, and the Group map below uses 7 the
                // same way.
                final HashMap<String, c.q.p.c_2.a> _columnsAccount = new HashMap<String, c.q.p.c_2.a>(12);
                // Flags mirror the CREATE TABLE in a(): true marks NOT NULL columns, and the
                // fourth argument is 1 only for the primary key id.
                _columnsAccount.put("id", new c.q.p.c_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsAccount.put("groupId", new c.q.p.c_2.a("groupId", "INTEGER", true, 0, null, 1));
                _columnsAccount.put("title", new c.q.p.c_2.a("title", "TEXT", false, 0, null, 1));
                _columnsAccount.put("name", new c.q.p.c_2.a("name", "TEXT", false, 0, null, 1));
                _columnsAccount.put("password", new c.q.p.c_2.a("password", "TEXT", false, 0, null, 1));
                _columnsAccount.put("remark", new c.q.p.c_2.a("remark", "TEXT", false, 0, null, 1));
                _columnsAccount.put("extraData1", new c.q.p.c_2.a("extraData1", "TEXT", false, 0, null, 1));
                _columnsAccount.put("extraData2", new c.q.p.c_2.a("extraData2", "TEXT", false, 0, null, 1));
                _columnsAccount.put("extraData3", new c.q.p.c_2.a("extraData3", "TEXT", false, 0, null, 1));
                _columnsAccount.put("createTime", new c.q.p.c_2.a("createTime", "INTEGER", true, 0, null, 1));
                _columnsAccount.put("updateTime", new c.q.p.c_2.a("updateTime", "INTEGER", true, 0, null, 1));
                _columnsAccount.put("order", new c.q.p.c_2.a("order", "INTEGER", true, 0, null, 1));
                final HashSet<c.q.p.c_2.b> _foreignKeysAccount = new HashSet<c.q.p.c_2.b>(0);
                final HashSet<c.q.p.c_2.d_2> _indicesAccount = new HashSet<c.q.p.c_2.d_2>(0);
                final c.q.p.c_2 _infoAccount = new c.q.p.c_2("Account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
                final c.q.p.c_2 _existingAccount = c.q.p.c_2.a(_db, "Account");
                if (!_infoAccount.equals(_existingAccount)) {
                    // The message carries both the expected and the found table description.
                    return new h_2.b(false, "Account(com.melteren.account.bean.Account).\n"
                            + " Expected:\n" + _infoAccount + "\n"
                            + " Found:\n" + _existingAccount);
                }
                final HashMap<String, c.q.p.c_2.a> _columnsGroup = new HashMap<String, c.q.p.c_2.a>(7);
                _columnsGroup.put("id", new c.q.p.c_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsGroup.put("enName", new c.q.p.c_2.a("enName", "TEXT", false, 0, null, 1));
                _columnsGroup.put("zhName", new c.q.p.c_2.a("zhName", "TEXT", false, 0, null, 1));
                _columnsGroup.put("icon", new c.q.p.c_2.a("icon", "TEXT", false, 0, null, 1));
                _columnsGroup.put("createTime", new c.q.p.c_2.a("createTime", "INTEGER", true, 0, null, 1));
                _columnsGroup.put("updateTime", new c.q.p.c_2.a("updateTime", "INTEGER", true, 0, null, 1));
                _columnsGroup.put("order", new c.q.p.c_2.a("order", "INTEGER", true, 0, null, 1));
                final HashSet<c.q.p.c_2.b> _foreignKeysGroup = new HashSet<c.q.p.c_2.b>(0);
                final HashSet<c.q.p.c_2.d_2> _indicesGroup = new HashSet<c.q.p.c_2.d_2>(0);
                final c.q.p.c_2 _infoGroup = new c.q.p.c_2("Group", _columnsGroup, _foreignKeysGroup, _indicesGroup);
                final c.q.p.c_2 _existingGroup = c.q.p.c_2.a(_db, "Group");
                if (!_infoGroup.equals(_existingGroup)) {
                    return new h_2.b(false, "Group(com.melteren.account.bean.Group).\n"
                            + " Expected:\n" + _infoGroup + "\n"
                            + " Found:\n" + _existingGroup);
                }
                // Reached only when both tables match.
                return new h_2.b(true, null);
            }
        }, "39d0233d5cf9ed3c52008d52ac068f22", "b22821236606c120c943d8c5371dfeae");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // Checked before the helper is built, so a null context fails here rather than later.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final c.s.a.c_2.b _sqliteConfig = new c.s.a.c_2.b(_context, _name, _openCallback);
        final c.s.a.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public f_2 d() {
        // There are no shadow tables or views, and only Account and Group are listed.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new f_2(this, _shadowTablesMap, _viewTables, "Account", "Group");
    }

    @Override
    public AccountDao getAccountDao() {
        // Created lazily once. The volatile field plus a second null check under the lock keeps
        // two threads from creating separate DAOs.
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
        // Same lazy pattern as getAccountDao.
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
