package com.torterex.kewuyou.fast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.torterex.kewuyou.fast.app.App;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The app (App) as every test runs it (robolectric.properties), which also closes the screens a test
 * leaves open: Robolectric never destroys them, and their timers and pending answers would run into
 * the next test.
 */
public class TestApp extends App implements TestLifecycleApplication {
    private final List<Activity> open = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { open.add(a); }
            @Override public void onActivityDestroyed(Activity a) { open.remove(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        });
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        for (Activity activity : new ArrayList<>(open)) {
            try {
                ActivityController.of(activity).destroy();
            } catch (RuntimeException e) {
                // a screen that can't be taken through onDestroy here is left as it is
            }
        }
        // Answers that the ended test's work still posts to the main thread land here, not in the next test.
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(150);
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Exception e) {
                // the screen it was meant for is gone
            }
        }
    }
}
