package com.torterex.kewuyou.fast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.jeremyliao.liveeventbus.core.LiveEventBusCore;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.MarketOrderEventHub;
import com.torterex.kewuyou.fast.module.sunmi.reader.ICReader;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The app (App) as every test runs it (robolectric.properties), which also closes the screens a test
 * leaves open and waits for the work the test started: Robolectric never destroys the screens, and
 * their observers, timers and pending answers would run into the next test.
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
        // The market screens never take themselves off this hub, and a new app process starts without them.
        MarketOrderEventHub.get().unRegisterAll();
        List<Activity> screens = new ArrayList<>(open);
        Collections.reverse(screens);   // the top screen first
        for (Activity activity : screens) {
            try {
                close(activity);
            } catch (RuntimeException e) {
                System.err.println("TestApp: " + activity + " is left open: " + e);
            }
        }
        settle();
        // The next test starts with a fresh event bus, as a new app process does: the bus remembers that a
        // key has had an event, and a screen of the next test that observes the key would drop its first
        // event as that old one.
        ((Map<?, ?>) ReflectionHelpers.getField(LiveEventBusCore.get(), "bus")).clear();
    }

    /**
     * Takes a screen through onPause, onStop and onDestroy with the controller that built it, which
     * ShadowActivity keeps (ActivityController.of would attach the screen a second time and fail).
     */
    private static void close(Activity activity) {
        ActivityController<?> screen = ReflectionHelpers.getField(shadowOf(activity), "controller");
        Lifecycle.State state = ((LifecycleOwner) activity).getLifecycle().getCurrentState();
        if (state.isAtLeast(Lifecycle.State.RESUMED)) screen.pause();
        if (state.isAtLeast(Lifecycle.State.STARTED)) screen.stop();
        screen.destroy();
    }

    /**
     * Waits until the work the ended test started has finished, so that none of it lands in the next
     * test: no other thread runs a class of the app (its task pools, HTTP calls and their callbacks,
     * timers, Rx and AsyncTask work, print queues) and the main looper has nothing due, three looks in
     * a row. ICReader's card-reader poll never ends and is not waited for; anything else still running
     * after a minute is named and left.
     */
    private static void settle() {
        long end = System.currentTimeMillis() + 60_000;
        for (int quiet = 0; quiet < 3; ) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Exception e) {
                // the screen it was meant for is gone
            }
            Thread busy = runningApp();
            quiet = busy == null && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            if (System.currentTimeMillis() > end) {
                System.err.println("TestApp: the ended test's work still runs: " + busy);
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** A thread other than this one that runs the app's code, or null. */
    private static Thread runningApp() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            if (t.getKey() != Thread.currentThread() && onStack(t.getValue(), APP)
                    && !onStack(t.getValue(), ICReader.class.getName())) {
                return t.getKey();
            }
        }
        return null;
    }

    private static boolean onStack(StackTraceElement[] frames, String... packages) {
        for (StackTraceElement frame : frames) {
            for (String p : packages) if (frame.getClassName().startsWith(p)) return true;
        }
        return false;
    }

    /** The app's own code (src/main/java), and the network print queue stand-in, which prints on its own thread. */
    private static final String[] APP = {"com.torterex.", "com.chinaums.", "com.newland.", "com.peltevio.", "com.zenridex.",
            "com.be.printer."};
}
