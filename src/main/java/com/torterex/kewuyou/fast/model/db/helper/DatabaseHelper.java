/*
 * A singleton subclass that opens its database at BaseSqliteHelper.DB_VERSION and hands creation
 * and upgrades to the base class unchanged. getInstance builds the helper on the first call, using
 * double-checked locking. Each later call still overwrites db_name but returns the helper already
 * built with the first name.
 */
package com.torterex.kewuyou.fast.model.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

public class DatabaseHelper extends BaseSqliteHelper {
    private static final String TAG = "com.torterex.kewuyou.fast.model.db.helper.DatabaseHelper";
    public static String db_name;

    public static DatabaseHelper getInstance(Context context, String name) {
        db_name = name;
        if (helper == null) {
            synchronized (DatabaseHelper.class) {
                if (helper == null) {
                    helper = new DatabaseHelper(context, db_name);
                }
            }
        }
        return helper;
    }

    private DatabaseHelper(Context context, String databaseName) {

        super(context, databaseName, null, BaseSqliteHelper.DB_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        super.onCreate(db, connectionSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        super.onUpgrade(database, connectionSource, oldVersion, newVersion);
    }

    public static DatabaseHelper helper;
}
