package com.torterex.kewuyou.fast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.SPUtils;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** What the tests and the start command share: the server setting, the launcher, the screen's texts. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Points the app's server setting at base (e.g. http://127.0.0.1:PORT), as a user's setting would. */
    public static void pointAt(String base) {
        context().getSharedPreferences(SPUtils.FILE_NAME, Context.MODE_PRIVATE)
                .edit().putString(App.SP_SERVER_BASE, base).commit();
    }

    /** Builds the activity that the manifest names as MAIN/LAUNCHER, the way the launcher starts it. */
    public static Activity launch() throws ClassNotFoundException {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs what the main looper has queued, and what arrives within millis (answers of the backend). */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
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
