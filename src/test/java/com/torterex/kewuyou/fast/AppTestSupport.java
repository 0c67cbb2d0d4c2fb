package com.torterex.kewuyou.fast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.app.AppOpsManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.db.dao.PrintDao;
import com.torterex.kewuyou.fast.module.printer.bean.Printer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import stubs.server.BackendServer;

/** What the tests and the start command share: the server setting, the launcher, the screen's texts. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Points the app's server setting at base (e.g. http://127.0.0.1:PORT), as a user's setting would. */
    public static void pointAt(String base) {
        context().getSharedPreferences(SPUtils.FILE_NAME, Context.MODE_PRIVATE)
                .edit().putString(App.SP_SERVER_BASE, base).commit();
        // Also for work left running by an earlier test, which reads the setting before this test's prefs.
        System.setProperty(App.PROP_SERVER_BASE, base);
    }

    /**
     * Restarts the backend stand-in from a copy of its seed (stubs/server) with edit applied, points the
     * app at it and returns its port.
     */
    public static int restartBackend(Consumer<JsonObject> edit) throws Exception {
        BackendServer.stop();
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs", "server", BackendServer.DATA_FILE)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(seed);
        File f = File.createTempFile("seed", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubs.server.data", f.getPath());
        try {
            int port = BackendServer.start(0);
            pointAt("http://127.0.0.1:" + port);
            return port;
        } finally {
            System.clearProperty("stubs.server.data");   // the next start is from the seed itself
        }
    }

    /** Builds the activity that the manifest names as MAIN/LAUNCHER, the way the launcher starts it. */
    public static Activity launch() throws ClassNotFoundException {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Grants "all files access" the way a user does in the system settings (the app-op that
     * Environment.isExternalStorageManager() reads); LoginActivity3.login() asks for it on Android 11+.
     */
    public static void grantAllFilesAccess() {
        ShadowEnvironment.addExternalDir("sdcard"); // the device's shared storage volume, which the check reads
        AppOpsManager ops = context().getSystemService(AppOpsManager.class);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context().getApplicationInfo().uid,
                context().getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /**
     * Logs in through the launcher's login form, as a cashier does: grants all-files access, launches
     * LoginActivity3, types shop id / staff no. / password, clicks 登录, waits (up to 30 s) for the
     * screen that the login starts, builds it (create/start/resume) and returns it. With the stand-in's
     * seed: loginToMain("10001", "01", "123456") gives RetailActivity (industry 零售) with goods loaded.
     * Fails with the last toast if no screen is started. Call AppTestSupport.pointAt(...) first.
     */
    public static Activity loginToMain(String shopId, String staff, String psw) throws Exception {
        Activity login = fillLogin(shopId, staff, psw);
        login.findViewById(R.id.btn_login).performClick();
        return awaitNext(login, 30000);
    }

    /** Grants all-files access, launches the login screen and types the three fields (no click). */
    public static Activity fillLogin(String shopId, String staff, String psw) throws Exception {
        grantAllFilesAccess();
        Activity login = launch();
        ((EditText) login.findViewById(R.id.et_shop_id)).setText(shopId);
        ((EditText) login.findViewById(R.id.et_no)).setText(staff);
        ((EditText) login.findViewById(R.id.et_psw)).setText(psw);
        return login;
    }

    /** Waits up to millis for from to start an activity of the app, then builds that one (setup) and returns it. */
    public static Activity awaitNext(Activity from, long millis) {
        long end = System.currentTimeMillis() + millis;
        Intent next;
        // intents without a component (the runtime-permission request of verifyPermissions) are passed over
        while ((next = shadowOf(from).getNextStartedActivity()) == null || next.getComponent() == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no screen started from " + from.getClass().getSimpleName()
                        + "; last toast: " + lastToast());
            }
            idle(100);
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity main = Robolectric.buildActivity(cls, next).setup().get();
            idle(1000);
            return main;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * On a main screen with the left menu (LeftSwitchFragment), clicks 更多 and, in the MenuDialog that
     * opens, the item named name (e.g. "会员管理", "商家后台", "软件版本"), as a cashier does.
     */
    public static void openMenu(Activity main, String name) {
        openMenu(main, R.id.tv_more, name);
    }

    /** The same from the menu button with this id (the old sale screen's 菜单 is R.id.layout_menu). */
    public static void openMenu(Activity main, int button, String name) {
        main.findViewById(button).performClick();
        idle(200);
        android.app.Dialog menu = ShadowDialog.getLatestDialog();
        GridView grid = menu.findViewById(R.id.grid_menu_item);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (name.equals(((TextView) cell.findViewById(R.id.tv_pay_type)).getText().toString())) {
                grid.performItemClick(cell, i, grid.getAdapter().getItemId(i));
                idle(300);
                return;
            }
        }
        throw new AssertionError("no menu item " + name);
    }

    /** Stores a network receipt printer (前台) at 127.0.0.1:port, the way the print settings store one. */
    public static void addNetPrinter(int port) throws java.sql.SQLException {
        Printer p = Printer.getDefaultPrint("网络打印机");
        p.ip = "127.0.0.1";
        p.port = String.valueOf(port);
        new PrintDao().add(p);
    }

    /** The text of the last toast shown; the app's MyToast shows it in a custom view (R.id.toast_text). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        TextView text = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_text);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Runs what the main looper has queued, and what arrives within millis (answers of the backend);
     * the looper's clock moves on with real time, so delayed posts (debounce, polling) fall due too.
     */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts (or, for empty fields, the hints) of the views that are shown under root. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) + ": " : "";
            if (t.getText().length() > 0) out.add(id + t.getText());
            else if (t.getHint() != null && t.getHint().length() > 0) out.add(id + "[" + t.getHint() + "]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    public static Context context() {
        return ApplicationProvider.getApplicationContext();
    }
}
