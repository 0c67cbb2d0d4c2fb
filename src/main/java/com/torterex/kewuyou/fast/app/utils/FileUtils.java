package com.torterex.kewuyou.fast.app.utils;

import com.torterex.kewuyou.fast.app.Constant;
import com.torterex.kewuyou.fast.module.task.Action;
import com.torterex.kewuyou.fast.module.task.TaskManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {

    /**
     * Deletes the file, or the folder with everything in it. A missing path does nothing.
     */
    public static void deleteFile(String path) {
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * Zips the folders (missing ones are skipped) into one file in the cache directory on a
     * worker thread, then hands the zip to callback on that thread. If zipping fails, the zip is
     * deleted and callback is not called.
     */
    public static void compressFolder(String dir, Action<File> callback, String... moreDirs) {
        TaskManager.get().addTask(() -> {
            File zip = new File(Constant.getCacheDirectory(), "log_" + System.currentTimeMillis() + ".zip");
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                addToZip(out, new File(dir), "");
                for (String d : moreDirs) {
                    addToZip(out, new File(d), "");
                }
            } catch (Exception e) {
                e.printStackTrace();
                zip.delete();
                return;
            }
            callback.invoke(zip);
        });
    }

    private static void addToZip(ZipOutputStream out, File file, String parent) throws Exception {
        if (!file.exists()) {
            return;
        }
        String name = parent + file.getName();
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                addToZip(out, child, name + "/");
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        out.closeEntry();
    }
}
