/*
 * Keeps a separate SQLite helper with only the printer table, its own version counter and its own
 * DAO cache, independent of BaseSqliteHelper. onCreate builds the table and, where App reports an
 * inner printer, adds the entry from Printer.getInnerPrinter(). onUpgrade adds one column to
 * databases below version 24. DAOs are created and cached per class name in the same way as the
 * main helper.
 */
package com.torterex.kewuyou.fast.model.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.module.printer.bean.Printer;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class PrinterDBHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = PrinterDBHelper.class.getName();
    
    /**
     *数据库版本号
     */
    public static final int DB_VERSION = 24;
    
    private Map<String, Dao> daoMap = new HashMap<>();

    /**
     * Fixes the version at DB_VERSION and uses the default cursor factory; the four-argument
     * constructor lets the caller choose both.
     */
    public PrinterDBHelper(Context context, String name) {
        super(context, name, null, DB_VERSION);
    }

    public PrinterDBHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }


    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            //ormlite自动建表
            TableUtils.createTableIfNotExists(connectionSource,Printer.class);
            // The seed row is added only on a fresh database and goes through the app's
            // DaoManager, not the connectionSource passed in here. Upgraded databases never get it
            // from this method.
            if(App.hasInnerPrinter()){
                DaoManager.get().getPrinterDao().add(Printer.getInnerPrinter());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // A single step, so any database older than 24 gets feedLineCount. The main helper adds
        // the same column to its own printer table in its < 29 block.
        if (oldVersion < 24){
            try {
                getDao(Printer.class).executeRaw("ALTER TABLE `printer` ADD COLUMN feedLineCount VARCHAR;");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void close() {
        super.close();
        for (String key : daoMap.keySet()) {
            Dao dao = daoMap.get(key);
        }
    }

    /**
     * Caches the same way as the main helper. After printing a failed createDao it caches nothing
     * and returns null.
     */
    @Override
    public synchronized Dao getDao(Class clazz)  {
        Dao dao = null;
        String className = clazz.getName();
        if (daoMap.containsKey(className)) {
            dao = daoMap.get(className);
        }
        if (dao == null) {
            try {
                dao = createDao(clazz);
                daoMap.put(className,dao);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return dao;
    }

    public <D extends Dao<T, ?>, T> D createDao(Class<T> clazz) throws SQLException {
        D dao = com.j256.ormlite.dao.DaoManager.createDao(getConnectionSource(), clazz);
        return dao;
    }
    

}
