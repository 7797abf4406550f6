/*
 * Starts the stub servers and runs the app from its launcher activity with Robolectric. It builds
 * each screen that the previous one finished into. When that chain stops, it prints the class of
 * the last screen and renders it to a PNG. launch is static so other tests can reuse it:
 * AppSteps.logIn starts from it. savePng lays the window out at a fixed size before drawing, so a
 * screen never attached to a display still has a size.
 */
package com.lornenex.xinfeng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lornenex.xinfeng.module.main.activity.LoadingActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServers;

/**
 * The start command (see the README): starts the stand-in servers, launches the manifest's
 * launcher activity as Android would, follows the screens that it opens, then prints the class of
 * the screen reached and saves a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StubServers.start();
        StubServers.im();
        Activity screen = launch(RuntimeEnvironment.getApplication());
        System.out.println("Screen reached: " + screen.getClass().getName());
        System.out.println("Saved: " + savePng(screen, new File("target/screens")));
    }

    /** Launches the launcher activity and follows each screen that finishes into another. */
    public static Activity launch(Application app) {
        // Builds the intent the launcher would send: MAIN action, LAUNCHER category, aimed at
        // LoadingActivity.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, LoadingActivity.class);
        Activity screen = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        Intent next;
        // getNextStartedActivity takes intents off the queue. The loop stops at the first screen
        // that is not finishing or that started nothing; LoadingActivity finishing into X, say,
        // yields X.
        while (screen.isFinishing() && (next = shadowOf(app).getNextStartedActivity()) != null) {
            screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Loads the class named in the intent's component; a missing class becomes an
            // IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static File savePng(Activity screen, File dir) throws Exception {
        View root = screen.getWindow().getDecorView();
        int width = 1080, height = 1920;
        // EXACTLY specs force the decor view to 1080 by 1920 pixels, whatever its content asks
        // for.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        dir.mkdirs();
        // Named after the activity's simple class name, so a later run of the same screen
        // overwrites it; a relative dir resolves against the working directory.
        File file = new File(dir, screen.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsoluteFile();
    }
}
