package com.melteren.account.db;

import android.content.Context;

import c.q.g_2;

import app.db.dao.AccountDao;
import app.db.dao.GroupDao;

public abstract class AppDatabase extends g_2 {
    /**
     * volatile so the unlocked first check never sees a half-built instance. The second check
     * inside the lock stops two threads from each building one.
     */
    public static volatile AppDatabase instance;

    public abstract AccountDao getAccountDao();

    public abstract GroupDao getGroupDao();

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // Renaming "app1.db" opens a different file and leaves existing data behind.
                    g_2.a builder = new g_2.a<>(context, AppDatabase.class, "app1.db");
                    builder.g = false;
                    builder.h = true;
                    instance = (AppDatabase) builder.a();
                }
            }
        }
        return instance;
    }
}
