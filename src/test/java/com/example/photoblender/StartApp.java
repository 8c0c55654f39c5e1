/*
 * Launches the app against the loopback trending-apps host and waits up to about 5 seconds for the
 * shared trending list to fill. It then prints the visible texts and renders the decor view to a
 * PNG. The host is stopped before rendering, so only loading needs it.
 */
package com.example.photoblender;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.Constants.Constants;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README), not a test of the suite: starts the launcher activity that the
 * manifest names for MAIN/LAUNCHER, with the trending-apps host on loopback, lets the screen
 * settle, prints the texts it shows and saves a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer host = AppsHost.start();
        Activity activity = Screens.launch();
        // After 50 rounds of 100 ms the run goes on anyway, and the printed count may then be 0.
        for (int i = 0; i < 50 && Constants.trandingAppArrayList.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        host.stop(0);
        System.out.println("Started " + activity.getClass().getName() + "; trending apps loaded: " + Constants.trandingAppArrayList.size());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // createBitmap throws if the decor view has zero width or height.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working directory; the target folder must already exist, or
        // the stream fails to open.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Depth first: an invisible or gone view hides its whole subtree, and Buttons and other
     * TextView subclasses are printed as texts.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
