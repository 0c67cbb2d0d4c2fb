/*
 * SQLite store of print history rows in table history. saveHistory flattens a PrintHistoryBean
 * into a row, storing the Printer object as a Java-serialized blob and stamping the current time
 * as "MM-dd HH:mm". getHistory reverses this, rebuilding beans and deserializing the printer blob.
 * Other methods mark a row as saved, delete rows, or count failed kitchen rows. Access goes
 * through a lazily created singleton, and the data methods are synchronized on it.
 */
package com.torterex.kewuyou.fast.module.printer.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.torterex.kewuyou.fast.module.printer.bean.PrintHistoryBean;
import com.torterex.kewuyou.fast.module.printer.bean.Printer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PrintHistoryDBHelper extends SQLiteOpenHelper {

    /**
     * Used as the log tag by serialize and unserialize.
     */
    public static final String TAG = "SerializeUtil";
    private static volatile PrintHistoryDBHelper INSTANCE;

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases.
     */
    private static final int DATABASE_VERSION = 7;
    private static final String TABLE_PRINT_HISTORY = "history";

    private static final String DATABASE_NAME = "history_db";

    public PrintHistoryDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // The savestatus column is declared without a type, so SQLite gives it no type
            // affinity. ordernum defaults to 1 when an insert omits it.
            db.execSQL("create table  " + TABLE_PRINT_HISTORY + "(" +
                    "id integer primary key autoincrement ," +
                    "printid text null," +
                    "printer text null," +
                    "title text null," +
                    "type text null ," +
                    "notetype text null, " +
                    "printtime text null , " +
                    "orderid text null ," + //订单id
                    "active text null," +//手机active号码
                    "qr text null, " +//二维码
                    "assist_bitmap text null," +
                    "orderdata text null," +//二维码订单内容
                    "status text null," +
                    "savestatus," + //是否打印成功
                    "printdata text null, " + //订单内容
                    "ordernum integer default 1," +
                    "staff_id text null " + //店员id
                    ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading from version 4 or lower adds ordernum. For example, starting at 3, both ALTER
        // statements run.
        if (oldVersion <= 4) {
            String upGrade1 = "alter table " + TABLE_PRINT_HISTORY + " add ordernum integer default 1";
            db.execSQL(upGrade1);
        }
        // onUpgrade runs only for an old version below 7, so this block runs on every upgrade.
        // Starting at 5 or 6, it is the only one.
        if (oldVersion <= 7) {
            String upGrade1 = "alter table " + TABLE_PRINT_HISTORY + " add staff_id text";
            db.execSQL(upGrade1);
        }
    }

    /**
     * Double-checked locking on a volatile field. The Context from the first call builds the
     * shared helper.
     */
    public static PrintHistoryDBHelper getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (PrintHistoryDBHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PrintHistoryDBHelper(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 将对象转化为byte[]
     */
    public static byte[] serialize(Object obj) {
        // Any failure, such as a non-serializable object, is logged and returns null.
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            new ObjectOutputStream(byteArrayOutputStream).writeObject(obj);
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            Log.e(TAG, "序列化对象发生错误，返回NULL");
            return null;
        }
    }

    /**
     * 将byte[]转化为对象
     */
    public static Object unserialize(byte[] buf) {
        // A null buffer or unreadable bytes make the stream constructor or readObject throw, so
        // the result is null.
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(buf);
            return new ObjectInputStream(byteArrayInputStream).readObject();
        } catch (Exception e) {
            Log.e(TAG, "反序列化对象发生错误，返回NULL");
            return null;
        }
    }


    private byte[] getPicture(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        // Only a BitmapDrawable is accepted; any other Drawable type throws ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }

    private byte[] getPicture(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }


    /**
     * 保存打印历史
     */
    synchronized public void saveHistory(PrintHistoryBean historyBean) {
        int printId = historyBean.printId;
        String title = historyBean.title;
        String addstr = "";
        // With an order copy, the title gets the day serial number and a suffix. For example,
        // title "A", serial 12 and type 5 give "A   #12订单". Without an order copy the title is
        // unchanged.
        if (historyBean.orderCopy != null) {
            title = historyBean.title + "   #" + historyBean.orderCopy.getDay_serial_num();
            if (historyBean.type == 0 || historyBean.type == 5) {
                addstr = "订单";
            } else {
                addstr = " 退货单";
            }
        }
        title += addstr;
        byte[] data = historyBean.data;
        int type = historyBean.type;
        String noted = historyBean.noteType;
        // The stored time has no year, so rows from different years can carry the same text.
        String printDate = refFormatNowDate();
        String status = historyBean.status;
        String savestatus = historyBean.savestatus;
        String staff_id = historyBean.staff_id;
        int ordernum = historyBean.orderNum;
        // If serialization fails this is null and the printer column is stored empty.
        byte[] printer = ObjectToByte(historyBean.printer);

        SQLiteDatabase db = getWritableDatabase();
        // Values are bound as parameters. The orderid, active, qr, assist_bitmap and orderdata
        // columns are not written here.
        db.execSQL("insert into history (printid,printer,title,type,notetype,printtime,status,savestatus,printdata,ordernum,staff_id) values(?,?,?,?,?,?,?,?,?,?,?) ",
                new Object[]{printId, printer, title, type, noted, printDate, status, savestatus, data, ordernum, staff_id});
        db.close();
    }


    public ArrayList<PrintHistoryBean> getHistoryByPrinterId(String printerId) {
        // 转义单引号，防止拼接SQL被注入
        String safeId = printerId == null ? null : printerId.replace("'", "''");
        // For example, the id a'b becomes the clause printid='a''b'. A null id yields the literal
        // 'null'.
        String selection = "printid" + "=" + "'" + safeId + "'";
        return getHistory(selection);
    }

    /**
     * selection is a raw WHERE clause without bind arguments; null returns every row.
     */
    synchronized public ArrayList<PrintHistoryBean> getHistory(String selection) {
        ArrayList<PrintHistoryBean> items = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_PRINT_HISTORY, null, selection, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                PrintHistoryBean item = new PrintHistoryBean();
                // printid is declared as text but read back as an int.
                item.printId = cursor.getInt(cursor.getColumnIndex("printid"));
                byte[] bytes = cursor.getBlob(cursor.getColumnIndex("printer"));
                // A null or unreadable blob makes ByteToObject return null, so the bean's printer
                // is null.
                item.printer = (Printer) ByteToObject(bytes);

                item.title = cursor.getString(cursor.getColumnIndex("title"));
                item.type = cursor.getInt(cursor.getColumnIndex("type"));
                item.noteType = cursor.getString(cursor.getColumnIndex("notetype"));
                item.printCreate = cursor.getString(cursor.getColumnIndex("printtime"));
                // The autoincrement id is kept as a string, and updateSaveStatus binds it.
                item.id = cursor.getString(cursor.getColumnIndex("id"));
                item.status = cursor.getString(cursor.getColumnIndex("status"));
                item.savestatus = cursor.getString(cursor.getColumnIndex("savestatus"));
                item.data = cursor.getBlob(cursor.getColumnIndex("printdata"));
                item.orderNum = cursor.getInt(cursor.getColumnIndex("ordernum"));
                item.staff_id = cursor.getString(cursor.getColumnIndex("staff_id"));
                items.add(item);
            }

        }
        // The cursor and the database are closed after every query, so each call reopens the
        // database.
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return items;
    }

    /**
     * 将对象序列化
     */
    public static byte[] ObjectToByte(Object object) {
        // Stays null when serialization fails, and that null is returned.
        byte[] bytes = null;
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(object);

            bytes = bo.toByteArray();

            bo.close();
            oo.close();
        } catch (Exception e) {
            System.out.println("translation" + e.getMessage());
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * 将对象反序列化
     */
    public static Object ByteToObject(byte[] bytes) {
        // Stays null for a null or unreadable byte array.
        Object obj = null;
        try {
            ByteArrayInputStream bi = new ByteArrayInputStream(bytes);
            ObjectInputStream oi = new ObjectInputStream(bi);

            obj = oi.readObject();
            bi.close();
            oi.close();
        } catch (Exception e) {
            System.out.println("translation" + e.getMessage());
            e.printStackTrace();
        }
        return obj;
    }


    /**
     * A new formatter is built on each call, using the default locale and time zone.
     */
    public String refFormatNowDate() {
        Date nowTime = new Date(System.currentTimeMillis());
        SimpleDateFormat sdFormatter = new SimpleDateFormat("MM-dd HH:mm");
        return sdFormatter.format(nowTime);
    }

    synchronized public void updateSaveStatus(PrintHistoryBean printHistoryBean) {
        SQLiteDatabase db = getWritableDatabase();
        // Marks one row, found by its autoincrement id, with the success text.
        db.execSQL("update history set savestatus = '成功' where id = ?", new Object[]{printHistoryBean.id});
        db.close();
    }

    /**
     * 按打印机id删除历史
     */
    synchronized public void deleteHistoryByPrintId(int img_id) {
        // The int is written as a quoted literal, which matches the text printid column.
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from " + TABLE_PRINT_HISTORY
                + " where printid = '" + img_id + "'");
    }

    synchronized public void deleteAllHistory() {
        SQLiteDatabase db = getWritableDatabase();
        // Removes every row but keeps the table.
        db.execSQL("delete from " + TABLE_PRINT_HISTORY);
        db.close();
    }

    synchronized public int getErrorCount() {
        SQLiteDatabase db = getReadableDatabase();
        // Counts rows whose savestatus is the failure text and whose notetype is the kitchen text.
        // The count comes from the cursor's row count.
        Cursor cursor = db.query(TABLE_PRINT_HISTORY, null, "savestatus" + "=" + "'" + "失败" + "'" + " AND " + "notetype" + "=" + "'" + "后厨" + "'", null, null, null, null);
        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

}
