/*
 * Room database over AccountDao and GroupDao, opened lazily as one shared instance through
 * double-checked locking on the volatile instance field.
 */
package com.melteren.account.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.db.dao.AccountDao;
import app.db.dao.GroupDao;

public abstract class AppDatabase extends RoomDatabase {
    public static volatile AppDatabase instance;

    public abstract AccountDao getAccountDao();

    public abstract GroupDao getGroupDao();

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // Stored in app1.db. With destructive fallback, a version change that lacks a
                    // migration drops and recreates the tables, losing their rows.
                    instance = Room.databaseBuilder(context, AppDatabase.class, "app1.db").fallbackToDestructiveMigration().build();
                }
            }
        }
        return instance;
    }
}
