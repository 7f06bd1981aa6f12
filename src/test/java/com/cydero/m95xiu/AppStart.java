package com.cydero.m95xiu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiServer;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, not a test: runs the app in Robolectric as a phone would. The application is created from
 * the manifest, its launcher activity starts, and each activity that the app starts in turn is run, against
 * the API server's stand-in with the data it ships, until the main screen shows. Prints the screen's texts
 * and writes a screenshot. Run it with: mvn -B test -Dtest=AppStart (see the README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer server = startServer();
        try {
            Activity screen = followLauncher(MainActivity.class, 60000);
            TestApi.idle(3000);
            System.out.println("Screen: " + screen.getClass().getName());
            printTexts(screen.getWindow().getDecorView());
            File shot = new File(System.getProperty("start.screenshot", "target/start-screen.png"));
            View root = screen.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(shot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + shot.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Serves stubs/apiserver/data on the port that the API host setting names. */
    static ApiServer startServer() throws Exception {
        return TestApi.onApiHost(new File("stubs/apiserver/data"));
    }

    /**
     * Starts the manifest's launcher activity and then every activity that the app starts, until one of
     * class goal is showing; returns it.
     */
    static Activity followLauncher(Class<? extends Activity> goal, long timeoutMs) throws Exception {
        // Frames come every 16 ms of the looper's clock, as on a phone, so that endless animations advance
        // with it and don't hold the looper.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        long deadline = System.currentTimeMillis() + timeoutMs;
        Activity current = null;
        while (System.currentTimeMillis() < deadline) {
            if (intent != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, intent).setup().get();
                System.out.println("Started " + type.getName());
            }
            if (goal.isInstance(current)) {
                return current;
            }
            TestApi.idle(50);
            intent = shadowOf(app).getNextStartedActivity();
        }
        throw new IllegalStateException("the app did not reach " + goal.getName() + "; last: " + current);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
