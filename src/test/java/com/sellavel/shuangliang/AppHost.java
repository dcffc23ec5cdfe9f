package com.sellavel.shuangliang;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part for the README's start command (mvn -B -q test -Dtest=AppHost): starts the app from the
 * launcher in its manifest, opens each screen that the app starts as Android would, then prints the texts on the
 * screen it stays on and writes a PNG of it to -Dhost.png (default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        Activity screen = startApp(10);
        System.out.println("Screen: " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView());
        png(screen, System.getProperty("host.png", "target/start.png"));
    }

    /** Writes a PNG of the screen as it shows now (a test class that draws runs in GraphicsMode NATIVE). */
    public static void png(Activity screen, String path) throws Exception {
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + path);
    }

    /** Starts the launcher activity and follows the activities the app starts, for the given seconds. */
    public static Activity startApp(int seconds) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity current = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (int tick = 0; tick < seconds * 10; tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            current = next(current);
        }
        return current;
    }

    /** The activity the app has started since the last call, created and shown as Android would; else current. */
    public static Activity next(Activity current) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? current : open(intent);
    }

    /** The activities opened so far and not yet ended: a new process (Driver.newProcess) ends them. */
    static final java.util.List<org.robolectric.android.controller.ActivityController<? extends Activity>> OPENED = new java.util.ArrayList<>();

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        org.robolectric.android.controller.ActivityController<? extends Activity> opened = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(opened);
        return opened.get();
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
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
