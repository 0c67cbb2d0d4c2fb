/*
 * Application subclass that stores itself in a static field during onCreate, so every static
 * helper touching app or its context works only after that point. Lifecycle callbacks track the
 * current activity and register each created activity with ActivityManager, which restartApp later
 * uses to close them all. Server addresses resolve from a system property, then a saved
 * preference, then fixed ApiClient hosts. Device checks read Build.MANUFACTURER and Build.MODEL,
 * and the number generators share one Random, joining clock time with random digits. Bitmaps are
 * written under Constant's cache folder.
 */
package com.torterex.kewuyou.fast.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.torterex.kewuyou.fast.BuildConfig;
import com.torterex.kewuyou.fast.app.utils.ActivityManager;
import com.torterex.kewuyou.fast.app.utils.DateUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ImageUtils;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.ProductList;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.hardware.cashbox.CashBoxManager;
import com.torterex.kewuyou.fast.view.widget.MyToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The Application named in the manifest, and the app's static facade: context, current activity,
 * back-end hosts, device checks, number generators, formatting helpers and shared caches.
 */
public class App extends Application {

    /**
     * Server setting: a base address such as http://127.0.0.1:8080, kept in SPUtils' file under
     * this key (or given as the Java system property "fast.server"). When set, W = base/FastApi,
     * T = base/api, K = base/v2, and HttpRequest sends every absolute URL to that base.
     */
    public static final String SP_SERVER_BASE = "SP_SERVER_BASE";
    public static final String PROP_SERVER_BASE = "fast.server";

    /**
     * Null until onCreate runs; getContext, toast, isSingleScreen, isSupportNFC and the preference
     * lookup in getServerBase depend on it.
     */
    private static App app;
    /**
     * The activity most recently created or resumed; it is cleared only when that same activity is
     * destroyed.
     */
    private static Activity currentActivity;
    /**
     * Made once per process when the class loads: a random UUID as 32 hex characters without
     * dashes.
     */
    private static final String RID = UUID.randomUUID().toString().replace("-", "");

    public static boolean IS_SUPERMARKET = false;
    public static Boolean isDirectSXF = false;
    public static boolean is_show_ad = true;
    public static String temId;
    public static String op_date;

    // 小票图片与文字
    public static Bitmap CF_TICKET_TOP_LOGO;
    public static Bitmap CF_TICKET_BOTTOM_IMG;
    public static Bitmap CF_TICKET_BOTTOM_AD_IMG;
    public static String CF_TICKET_BOTTOM_TXT = "";
    public static String CF_TICKET_BOTTOM_AD_TXT = "";

    // 商超商品缓存
    public static ProductList productListBean;
    public static HashMap<String, Product> barcode_product = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Set at creation too, so an activity counts as current before it is resumed.
                currentActivity = activity;
                ActivityManager.get().add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityManager.get().remove(activity);
                // Destroying a background activity leaves the foreground one as current.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
        // 钱箱服务（商米/联迪/格林斯特），非这些设备时绑定失败
        try {
            // Catching Throwable also keeps linkage errors from ending onCreate; only the message
            // is logged.
            CashBoxManager.getInstance(this).init();
        } catch (Throwable e) {
            log("CashBoxManager init: " + e.getMessage());
        }
    }

    public static Context getContext() {
        return app;
    }

    public static App getApp() {
        return app;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * 重启：关闭全部页面，重新打开启动页（登录页），结束当前进程
     */
    public static void restartApp() {
        // Activities close before the launch intent starts, and the process is killed even when no
        // launch intent exists, so the app then just exits; all static state here resets either
        // way.
        ActivityManager.get().finishAll();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            app.startActivity(intent);
        }
        Process.killProcess(Process.myPid());
    }

    public static void toast(String s) {
        // Posted to the main thread, so callers on worker threads may use it.
        MainThreadExecutor.runMainThread(() -> MyToast.show(app, s));
    }

    public static void log(String s) {
        // String.valueOf turns null into the text null.
        Log.i("App", String.valueOf(s));
    }

    /**
     * Opens the url in a browser, with params appended as the query.
     */
    public static void openBrowser(Context context, String url, Map<String, String> params) {
        // buildUpon keeps any query already in url, and each entry is appended encoded; a null map
        // leaves url unchanged.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        // NEW_TASK lets a non-activity context start the browser; when no app handles the intent,
        // the exception becomes a toast.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            toast("未找到浏览器");
        }
    }

    //region 服务器地址

    /**
     * The set server base without a trailing slash, or null when none is set.
     */
    public static String getServerBase() {
        // The property wins; the preference is read only when the property is empty and onCreate
        // has run.
        String base = System.getProperty(PROP_SERVER_BASE);
        if (TextUtils.isEmpty(base) && app != null) {
            base = app.getSharedPreferences(SPUtils.FILE_NAME, Context.MODE_PRIVATE).getString(SP_SERVER_BASE, null);
        }
        if (TextUtils.isEmpty(base)) {
            return null;
        }
        // One trailing slash is dropped, so base/ and base both yield base/FastApi; a value ending
        // in two slashes keeps one.
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    public static String getWWJURL() {
        String base = getServerBase();
        // Without a set base the fixed ApiClient host is returned; the two getters below follow
        // the same rule.
        return base == null ? ApiClient.HOST_WWJ : base + "/FastApi";
    }

    public static String getTP5URL() {
        String base = getServerBase();
        return base == null ? ApiClient.HOST_TP5 : base + "/api";
    }

    public static String getKWYURL() {
        String base = getServerBase();
        return base == null ? ApiClient.HOST_KWY : base + "/v2";
    }

    /**
     * 请求标识，每个进程一个
     */
    public static String getRid() {
        return RID;
    }
    //endregion

    //region 设备
    public static String getSn() {
        String sn = null;
        try {
            // SystemProperties is not public API, so it is reached by reflection; any failure only
            // prints a trace, and an empty or unknown result falls back to Build.SERIAL.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            sn = (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(sn) || "unknown".equals(sn)) {
            sn = Build.SERIAL;
        }
        return sn;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public static String getVersionCode() {
        return String.valueOf(BuildConfig.VERSION_CODE);
    }

    public static String getIpAddress(Context context) {
        try {
            // Returns the first non-loopback IPv4 address in enumeration order; no match or any
            // exception yields an empty string.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 电子秤串口：称重设置里选的串口，未选时 /dev/ttyS1
     */
    public static String getSerialNodePath() {
        String port = ((WeighConfig) new WeighConfig().load()).scale_serial_port;
        // Empty, the auto-detect option 自动识别, or a USB entry ending in (USB) all fall back to
        // /dev/ttyS1.
        if (TextUtils.isEmpty(port) || port.equals("自动识别") || port.endsWith("(USB)")) {
            return "/dev/ttyS1";
        }
        // Bare names get the prefix: ttyS3 becomes /dev/ttyS3, while /dev/ttyS3 stays as is.
        return port.startsWith("/dev/") ? port : "/dev/" + port;
    }

    private static String model() {
        // Never null and trimmed, so the model comparisons below cannot throw.
        return Build.MODEL == null ? "" : Build.MODEL.trim();
    }

    private static boolean manufacturer(String name) {
        // Upper-cases the maker before a substring test, so name must be upper-case: a maker text
        // of abc Corp matches ABC.
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toUpperCase().contains(name);
    }

    private static boolean isSunmi() {
        return manufacturer("SUNMI");
    }

    public static boolean isS2Device() {
        return isSunmi() && model().equalsIgnoreCase("S2");
    }

    public static boolean isT1Device() {
        return isSunmi() && model().equalsIgnoreCase("T1");
    }

    public static boolean isT2Device() {
        return isSunmi() && model().equalsIgnoreCase("T2");
    }

    public static boolean isT2LDevice() {
        return isSunmi() && model().equalsIgnoreCase("T2L");
    }

    public static boolean isMiniDevice() {
        // Substring match, so any model containing mini in any case counts.
        return isSunmi() && model().toLowerCase().contains("mini");
    }

    public static boolean isD1Device() {
        return isSunmi() && model().equalsIgnoreCase("D1");
    }

    public static boolean isD1SDevice() {
        return isSunmi() && model().equalsIgnoreCase("D1s");
    }

    public static boolean isD2Device() {
        // Prefix match: every model starting with D2 counts.
        return isSunmi() && model().toUpperCase().startsWith("D2");
    }

    public static boolean isL2Device() {
        return isSunmi() && model().equalsIgnoreCase("L2");
    }

    public static boolean isL2KDevice() {
        return isSunmi() && model().equalsIgnoreCase("L2K");
    }

    public static boolean isLandiDevice() {
        return manufacturer("LANDI");
    }

    // 格林斯特
    public static boolean isGlissDevice() {
        return manufacturer("GLISS") || model().toUpperCase().contains("GLISS");
    }

    // 天拓
    public static boolean isTPDevice() {
        // True for any maker whose model starts with TP, which includes the TPS655 and TPSC1B
        // models tested next.
        return manufacturer("TIANTUO") || model().toUpperCase().startsWith("TP");
    }

    public static boolean isTPS655Device() {
        // Checks the model only, whatever the maker.
        return model().equalsIgnoreCase("TPS655");
    }

    public static boolean isTPSC1BDevice() {
        return model().equalsIgnoreCase("TPSC1B");
    }

    // 国人宇衡
    public static boolean isEDevice() {
        return manufacturer("GUORENYUHENG");
    }

    public static boolean isEheDevice() {
        return manufacturer("EHE");
    }

    // 中科英泰（Wintec）S50
    public static boolean isZkS50Device() {
        return manufacturer("WINTEC") && model().toUpperCase().contains("S50");
    }

    // 旗花
    public static boolean isQhDevice() {
        return manufacturer("QIHUA");
    }

    // 海山
    public static boolean isHsDevice() {
        return manufacturer("HAISHAN");
    }

    // 银米（iMin）
    public static boolean isYimDevice() {
        return manufacturer("IMIN");
    }

    // 朗飞
    public static boolean isLfDevice() {
        return manufacturer("LONGFLY");
    }

    // 顶尖
    public static boolean isDJDevice() {
        return manufacturer("DINGJIAN");
    }

    public static boolean isNewLandDevice() {
        return manufacturer("NEWLAND");
    }

    /**
     * 单屏：没有可做副屏的第二块屏幕
     */
    public static boolean isSingleScreen() {
        DisplayManager dm = (DisplayManager) app.getSystemService(Context.DISPLAY_SERVICE);
        // Only displays in the presentation category count as a second screen; a missing service
        // counts as single-screen.
        return dm == null || dm.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION).length == 0;
    }

    public static boolean hasInnerPrinter() {
        // The first maker group has a printer except for the D2, L2 and L2K model checks; each
        // other maker listed counts as having one on every model.
        return (isSunmi() && !isD2Device() && !isL2Device() && !isL2KDevice())
                || isLandiDevice() || isTPDevice() || isEDevice() || isGlissDevice() || isYimDevice();
    }

    public static boolean hasNoPrinter() {
        return !hasInnerPrinter();
    }

    public static boolean isSupportSunmiScanner() {
        return isL2Device() || isL2KDevice() || isMiniDevice();
    }

    public static boolean isSupportNFC() {
        return app.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
    }

    public static boolean isSupportWxFacePay() {
        // isT2Device and isT2LDevice already test the maker, so the outer test matters only for
        // the K2 model.
        return isSunmi() && (isT2Device() || isT2LDevice() || model().equalsIgnoreCase("K2"));
    }
    //endregion

    //region 编号
    private static final Random RANDOM = new Random();

    /**
     * 订单号：时间到毫秒 + 3位随机数
     */
    public static String createOrderNo() {
        // 17 time digits plus a number from 100 to 999 give 20 digits; two orders in one
        // millisecond match with chance 1 in 900.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + (RANDOM.nextInt(900) + 100);
    }

    /**
     * 支付单号：前缀 + 时间到毫秒 + 4位随机数
     */
    public static String genPayNo(String prefix) {
        // A null prefix becomes empty; the suffix ranges from 1000 to 9999, so 21 digits follow
        // the prefix.
        return (prefix == null ? "" : prefix) + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + (RANDOM.nextInt(9000) + 1000);
    }

    public static String genPayNoMT(String prefix) {
        // MT always leads: a null prefix gives MT, and prefix A gives MTA.
        return genPayNo("MT" + (prefix == null ? "" : prefix));
    }

    /**
     * 请求流水号：前缀 + 毫秒时间 + 3位随机数
     */
    public static String genNo(String prefix) {
        // Uses the raw millisecond count rather than a formatted time, then a number from 100 to
        // 999.
        return (prefix == null ? "" : prefix) + System.currentTimeMillis() + (RANDOM.nextInt(900) + 100);
    }

    /**
     * IC卡块数据：卡号后补 F 到 32 位（读卡时去掉 F）
     */
    public static String getCardNo(String no) {
        StringBuilder sb = new StringBuilder(no == null ? "" : no);
        // Pads with F up to 32 characters: 123 becomes 123 followed by 29 F; null gives 32 F, and
        // longer input is left as it is.
        while (sb.length() < 32) {
            sb.append('F');
        }
        return sb.toString();
    }
    //endregion

    //region 格式化
    public static String subZeroAndDot(String s) {
        return DecimalUtil.subZeroAndDot(s);
    }

    /**
     * @param seconds 秒级时间戳
     */
    public static String date2String(long seconds, String format) {
        // Seconds are multiplied by 1000 for Date, e.g. 60 becomes 60000 milliseconds.
        return DateUtil.date2String(new Date(seconds * 1000), format);
    }

    /**
     * @param seconds 秒级时间戳字符串；不是数字时（如已格式化的时间）原样返回，null 时返回空串
     */
    public static String date2String(String seconds, String format) {
        if (seconds == null) {
            return "";
        }
        try {
            // Trimmed first, so ' 60 ' parses; text such as 12:00 fails parsing and comes back
            // unchanged.
            return date2String(Long.parseLong(seconds.trim()), format);
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    public static String date2String(Date date, String format) {
        return DateUtil.date2String(date, format);
    }

    public static Date string2Date(String time, String format) {
        return DateUtil.string2Date(time, format);
    }
    //endregion

    //region 图片与文件
    public static Bitmap getBitmap(String url) {
        return ImageUtils.getBitmap(url);
    }

    public static String saveBitmap(Bitmap bitmap) {
        return saveBitmap(bitmap, "KeWuYouFast");
    }

    /**
     * Saves as PNG under the cache directory's dir, replacing the earlier image of that dir.
     * Returns the path, or "" on failure.
     */
    public static String saveBitmap(Bitmap bitmap, String dir) {
        // The fixed file name means each save overwrites the last image in dir.
        return writeBitmap(bitmap, dir, "img.png");
    }

    /**
     * Saves under a new name each time, so several images can be kept side by side.
     *
     * @param replace true to clear the earlier images first
     */
    public static String saveMoreBitmap(Bitmap bitmap, boolean replace) {
        if (replace) {
            // Clears the same KeWuYouFast folder that saveBitmap(bitmap) writes img.png to, so
            // that file goes too.
            deleteFilesInDir(new File(Constant.getCacheDirectory(), "KeWuYouFast"));
        }
        // Names join the millisecond time, an underscore and a number from 0 to 999, e.g.
        // <millis>_42.png.
        return writeBitmap(bitmap, "KeWuYouFast", System.currentTimeMillis() + "_" + RANDOM.nextInt(1000) + ".png");
    }

    private static String writeBitmap(Bitmap bitmap, String dir, String name) {
        // A null bitmap, or a folder that cannot be made, returns an empty string without writing.
        if (bitmap == null) {
            return "";
        }
        File folder = new File(Constant.getCacheDirectory(), dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return "";
        }
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The path is returned once the stream closes; an error while writing or closing gives
            // an empty string.
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void deleteFilesInDir(File dir) {
        // A null folder or a plain file lists as null and is left alone.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Subfolders are emptied first because File.delete removes only empty folders; dir
                // itself is kept.
                deleteFilesInDir(f);
            }
            f.delete();
        }
    }
    //endregion

    /**
     * 商超：按条码取缓存的商品
     */
    public static Product supermarketQueryProductByBar_code(String barCode) {
        // A null barcode returns null before the map is touched.
        if (barcode_product == null || barCode == null) {
            return null;
        }
        return barcode_product.get(barCode);
    }
}
