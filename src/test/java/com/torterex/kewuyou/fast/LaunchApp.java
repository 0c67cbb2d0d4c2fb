package com.torterex.kewuyou.fast;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubs.printer.NetPrinterStub;
import stubs.server.BackendServer;

/**
 * The start command (see README): starts the backend stand-in and the network-printer stand-in on
 * 127.0.0.1, points the app's server setting at the backend, launches the manifest's launcher
 * activity under Robolectric, prints the texts the screen shows and writes a PNG of it.
 * Its name keeps it out of `mvn test`; run it with `mvn -q test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        int port = BackendServer.start(0);
        try (NetPrinterStub printer = new NetPrinterStub()) {
            AppTestSupport.pointAt("http://127.0.0.1:" + port);
            Activity activity = AppTestSupport.launch();
            AppTestSupport.idle(1500);
            View root = activity.getWindow().getDecorView().getRootView();
            System.out.println("backend stand-in: http://127.0.0.1:" + port + ", printer stand-in: 127.0.0.1:" + printer.getPort());
            System.out.println("screen: " + activity.getClass().getSimpleName());
            for (String text : AppTestSupport.visibleTexts(root)) System.out.println("  " + text);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String png = System.getProperty("launch.png", "target/launch.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + png);
        } finally {
            BackendServer.stop();
        }
    }
}
