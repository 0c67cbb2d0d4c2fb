// Missing class of the partial copy of the ChinaUMS MIS-POS SDK (com.chinaums): the QR-code (MPay) log.
// Not joined with com.chinaums.mis.bank.FileTools: that one loads the terminal's native library
// and, behind a delegate, would report the delegate's file and line instead of the caller's.
package com.chinaums.umsips.mpay.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileTools {

    private static String umsWorkpath = "";

    public static void setUMSWorkpath(String path) {
        umsWorkpath = path;
    }

    public static String getUMSWorkpath() {
        return umsWorkpath;
    }

    /** The caller's source file. */
    public static String getFileName() {
        return new Throwable().getStackTrace()[1].getFileName();
    }

    /** The caller's line. */
    public static int getLineNumber() {
        return new Throwable().getStackTrace()[1].getLineNumber();
    }

    /** Appends the line to mpaylog.txt in the work path (and logcat). */
    public static void UmsWriteLog(String path, String file, int line, String log) {
        String text = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + file + ":" + line + " " + log;
        Log.i("UmsMPay", text);
        try (FileWriter w = new FileWriter(new File(path, "mpaylog.txt"), true)) {
            w.write(text + "\r\n");
        } catch (IOException e) {
            Log.w("UmsMPay", "log not written: " + e.getMessage());
        }
    }
}
