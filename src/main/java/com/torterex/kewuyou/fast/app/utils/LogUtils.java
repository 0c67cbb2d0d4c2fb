/*
 * Static logging helper that writes each message to MyLog with a tag and a caller prefix and,
 * independently, appends it to a text file on external storage. The LOG and level flags gate only
 * the MyLog output; file writing depends only on IS_SAVE_FILE. Error messages go through log,
 * which splits text longer than 4000 characters into chunks. Before each append, a file larger
 * than FILE_MAX_LENGTH is cleared to empty.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.os.Environment;

import com.torterex.kewuyou.fast.app.App;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtils {

    /**
     * Computed at class load from App.getApp(), so the application object must exist before this
     * class is first used; setLogPrintFile replaces the path.
     */
    private static String FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.torterex/" + App.getApp().getPackageName() + "/log.txt";
    /**
     * 1024 * 1024 * 10 = 10,485,760 bytes.
     */
    private static int FILE_MAX_LENGTH = 1024 * 1024 * 10;
    private static boolean IS_SAVE_FILE = true;

    private static boolean LOG = true;
    private static boolean LOGV = true;
    private static boolean LOGD = true;
    private static boolean LOGI = true;
    private static boolean LOGW = true;
    private static boolean LOGE = true;


    /**
     * 设置 log 是否开启
     */
    public static void setLogEnable(boolean enable) {
        LOG = enable;
    }

    /**
     * 是否打印到文件
     */
    public static void setLogEnablePrint(boolean enable) {
        IS_SAVE_FILE = enable;
    }

    public static void setLogPrintFile(String filePath) {
        FILE_PATH = filePath;
    }

    public static void setLogPrintFileMax(int max) {
        FILE_MAX_LENGTH = max;
    }

    public static void deletePrintFile() {
        FileUtils.deleteFile(FILE_PATH);
    }

    public static void v(String msg) {
        if (LOG && LOGV)
            MyLog.v(getTag(), buildMessage(msg));
        // File output ignores LOG and the level flags and stores the bare msg without the thread
        // and caller prefix.
        if (IS_SAVE_FILE)
            writeLogAppend(getTag(), msg);
    }

    public static void d(String msg) {
        if (LOG && LOGD)
            MyLog.d(getTag(), buildMessage(msg));
        if (IS_SAVE_FILE)
            writeLogAppend(getTag(), msg);
    }

    public static void i(String msg) {
        if (LOG && LOGI)
            MyLog.i(getTag(), buildMessage(msg));
        if (IS_SAVE_FILE)
            writeLogAppend(getTag(), msg);
    }

    public static void w(String msg) {
        if (LOG && LOGW)
            MyLog.w(getTag(), buildMessage(msg));
        if (IS_SAVE_FILE)
            writeLogAppend(getTag(), msg);
    }

    /**
     * Goes through log rather than MyLog directly so that long messages are split.
     */
    public static void e(String msg) {
        if (LOG && LOGE) {
            LogUtils.log(LogUtils.getTag(), buildMessage(msg));
        }
        if (IS_SAVE_FILE)
            writeLogAppend(getTag(), msg);
    }

    public static void log(String tag, String msg) {
        // Example: a 9000-character message goes out as chunks 0–4000, 4000–8000 and 8000–9000.
        if (msg.length() > 4000) {
            for (int i = 0; i < msg.length(); i += 4000) {
                if (i + 4000 < msg.length())
                    MyLog.e(tag, msg.substring(i, i + 4000));
                else
                    MyLog.e(tag, msg.substring(i, msg.length()));
            }
        } else {
            MyLog.e(tag, msg);
        }
    }

    public static String getTag() {
        StackTraceElement[] sts = new Throwable().fillInStackTrace()
                .getStackTrace();
        // Frame 0 is getTag and frame 1 is the LogUtils method that called it, so frame 2 normally
        // belongs to the caller of that method; its class name is cut after the last dot, so
        // com.a.b.MainActivity gives MainActivity.
        for (int i = 2; i < sts.length; i++) {
            if (!sts[i].getClass().equals(LogUtils.class)) {
                String clsName = sts[i].getClassName();
                return clsName.substring(clsName.lastIndexOf('.') + 1);
            }
        }
        return "";
    }

    private static String buildMessage(String msg) {
        StackTraceElement[] sts = new Throwable().fillInStackTrace()
                .getStackTrace();
        String caller = "";
        // Uses the same frame choice as getTag but takes the method name; the result looks like
        // "[12] onCreate: text", starting with the thread id.
        for (int i = 2; i < sts.length; i++) {
            if (!sts[i].getClass().equals(LogUtils.class)) {
                caller = sts[i].getMethodName();
                break;
            }
        }
        return String.format(Locale.US, "[%d] %s: %s",
                Thread.currentThread().getId(), caller, msg);
    }

    /**
     * Creates missing parent directories and the file, returns if the directory still does not
     * exist, then opens the file read-write and seeks to its end to append.
     */
    public static void writeLogAppend(String tag, String msg) {
        File logfile = new File(FILE_PATH);
        if (!logfile.exists()) {
            String dir_path = FILE_PATH.substring(0, FILE_PATH.lastIndexOf("/"));
            File dir = new File(dir_path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (dir.exists()) {
                try {
                    logfile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                return;
            }
        }
        RandomAccessFile rfile = null;
        try {
            rfile = new RandomAccessFile(FILE_PATH, "rw");
            long fsize = rfile.length();
            // The oversized file is cleared rather than rotated, so earlier lines are lost once it
            // passes the limit.
            if (fsize > FILE_MAX_LENGTH) {
                rfile.setLength(0);
                fsize = 0;
            }

            rfile.seek(fsize);
            // Each entry starts with a newline, so the first entry in a new file is preceded by an
            // empty line.
            msg = String.format("\n%s %s %s", getCurTime(), tag, msg);

            // Encoded as GB2312, so anything reading the file must use that charset.
            rfile.write(msg.getBytes("gb2312"));

            rfile.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (rfile != null) {
                try {
                    rfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private static String getCurTime() {
        // The pattern gives a two-digit year and millisecond precision.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss.SSS");
        return dateFormat.format(new Date(System.currentTimeMillis()));

    }

}
