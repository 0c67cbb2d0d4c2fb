/*
 * Opens the app's SQLite database from a file in an external or cache folder, and keeps one shared
 * connection open for ORMLite. If the file does not exist yet, it is first copied from the raw
 * dinner resource. getInstance stores the file name in static state and builds the single helper,
 * whose constructor opens the database at once. Both open methods find the file through getPath,
 * which asks dbPath for the folder. The writable open brings the schema to version 65 inside a
 * transaction.
 */
package com.torterex.kewuyou.fast.model.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.support.ConnectionSource;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Constant;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SDCardSqliteHelper extends BaseSqliteHelper {
    private static final String TAG = SDCardSqliteHelper.class.getName();
    public static final String FOLDER_NAME = "KeWuYouFast_Supermarket";
    /**
     * Set on every getInstance call, even after the helper exists; getPath joins it to the folder,
     * so a new name only changes which file a later open resolves, while an already open cached
     * connection keeps being returned.
     */
    public  static String db_name;
    public static SDCardSqliteHelper helper;
    private Context context;
    private String db_path;

    /**
     * True only while one of the open methods is opening a file, so a re-entrant call from a
     * create, upgrade or open hook fails fast instead of opening a second handle.
     */
    private boolean isInitializing = false;

    /**
     * The one cached connection; both open methods return it while it is open, and a successful
     * writable open closes and replaces it.
     */
    private SQLiteDatabase database;

    private SDCardSqliteHelper(Context context, String name) {
        super(context, name, null, 65);
        this.context = context;
        // Opening here means the file is copied, created or upgraded as soon as the singleton is
        // built, on the caller's thread.
        database = getReadableDatabase();
    }


    public static SDCardSqliteHelper getInstance(Context context, String db_name) {
        SDCardSqliteHelper.db_name = db_name;
        if (helper == null) {
            synchronized (SDCardSqliteHelper.class) {
                if (helper == null) {
                    helper = new SDCardSqliteHelper(context, SDCardSqliteHelper.db_name);
                }
            }
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        super.onCreate(db, connectionSource);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        super.onUpgrade(db, connectionSource, oldVersion, newVersion);
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        if (database != null && database.isOpen()) {
            return database;
        }
        if (isInitializing) {
            throw new IllegalStateException("getReadableDatabase called recursively");
        }
        // The writable open is tried first; only a SQLiteException falls through to the second
        // attempt below, and any other exception propagates.
        try {
            return getWritableDatabase();
        } catch (SQLiteException e) {
            // Without a file name there is nothing to retry, so the original error is rethrown.
            if (db_name == null) {
                throw e;
            }
            Log.e(TAG, "Couldn't open " + db_name + " for writing (will try read-only):", e);
        }
        SQLiteDatabase db = null;
        try {
            isInitializing = true;
            String path = getPath(context);
            // This second attempt opens the existing file directly and runs no create or upgrade
            // step, so any stored version other than 65 is rejected.
            db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            if (db.getVersion() != 65) {
                throw new SQLiteException("Can't upgrade read-only database from version " +
                        db.getVersion() + " to " + 65 + ": " + path);
            }
            onOpen(db);
            Log.w(TAG, "Opened " + db_name + " in read-only mode");
            database = db;
            return database;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            isInitializing = false;
            if (db != null && db != database) {
                db.close();
            }
        }
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        if (database != null && database.isOpen() && !database.isReadOnly()) {
            return database;  // The database is already open for business.
        }

        if (isInitializing) {
            throw new IllegalStateException("getWritableDatabase called recursively");
        }

        boolean success = false;
        SQLiteDatabase db = null;
        try {
            isInitializing = true;
            // A fresh empty file reports version 0, which selects onCreate below; a copied file
            // keeps whatever version the resource holds.
            db = SQLiteDatabase.openOrCreateDatabase(getPath(context), null);
            int version = db.getVersion();
            if (65 != version) {
                // Creation or upgrade commits together with the new version number, so a failed
                // upgrade leaves the stored version unchanged and the next open retries it; a file
                // at version 64 gets onUpgrade(db, 64, 65) and then version 65.
                db.beginTransaction();
                try {
                    if (version == 0) {
                        onCreate(db);
                    } else {
                        onUpgrade(db, version, 65);
                    }
                    db.setVersion(65);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
            onOpen(db);
            success = true;
            return db;
        } finally {
            isInitializing = false;
            // The previous connection is closed and replaced only after a complete open; on
            // failure the new handle is closed and the cached one stays as it was.
            if (success) {
                try {
                    if (database != null) {
                        database.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                database = db;
            } else {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    public String getPath(Context context) {
        // The folder is worked out once per instance and reused, while db_name is read again on
        // each call.
        if (TextUtils.isEmpty(db_path)) {
            db_path = dbPath();
        }
        String path = db_path;
        File file = new File(path + File.separator + db_name);
        if (!file.exists()) {
            InputStream in = context.getResources().openRawResource(R.raw.dinner);
            FileOutputStream fos = null;
            boolean copied = false;
            try {
                fos = new FileOutputStream(file);
                //一次读取1kb
                byte[] b = new byte[1024];
                int len = 0;
                //开始读文件
                while ((len = in.read(b)) >= 0) {
                    //把数据库文件写到存储目录
                    fos.write(b, 0, len);  //一定要是len,要不然写入的文件就不全
                }
                fos.close();
                in.close();
                copied = true;
                return file.getAbsolutePath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                // On a failed copy the streams are closed and the partial file is deleted, so the
                // next call copies again instead of opening a truncated file.
                if (!copied) {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    file.delete();
                }
            }
        } else {
            return file.getAbsolutePath();
        }
    }

    public static String dbPath() {
        String path;
        String state = Environment.getExternalStorageState();
        String cachePath;
        // The app's private cache is used only when external storage is both unmounted and
        // removable; otherwise the directory from Constant is used.
        if (!Environment.MEDIA_MOUNTED.equals(state) && Environment.isExternalStorageRemovable()) {
            cachePath = App.getContext().getCacheDir().getPath();
        } else {
            cachePath = Constant.getCacheDirectory().getPath();
        }

        File f = new File(cachePath + File.separator + FOLDER_NAME);
        if (!f.exists()) {
            // mkdir creates a single level and its result is not checked; the path is returned
            // either way.
            f.mkdir();
        }
        path = cachePath + File.separator + FOLDER_NAME;

        return path;
    }
}
