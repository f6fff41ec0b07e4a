/*
 * Starts the app from its launch intent, lets the splash countdown run out, then builds whichever
 * screen the splash started. It checks that this screen is MainActivity with four buttons in a
 * fixed order. The drawn decor view is saved as a PNG under target for inspection.
 */
package com.lorlelia.writing_letters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as the launcher does and saves a screenshot of the screen it hands on to. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    /**
     * Builds the activity class named in the intent's component and runs it to resumed state,
     * passing the intent so the screen sees the same extras. asSubclass throws ClassCastException
     * if the named class is not an Activity.
     */
    static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void launcherHandsOnToStartScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals(SpalshScreen.class, splash.getClass());

        // 1600 ms is past the splash's 1500 ms countdown, so onFinish has started MainActivity and
        // called finish.
        Screens.wait(1600);
        assertTrue(splash.isFinishing());
        Activity top = start(shadowOf(splash).getNextStartedActivity());
        View root = top.getWindow().getDecorView();
        List<String> words = Screens.buttonWords(root);
        System.out.println("Top screen: " + top.getClass().getSimpleName() + ", buttons: " + words);
        assertEquals(MainActivity.class, top.getClass());
        assertEquals(Arrays.asList("Back", "Arabic", "English", "Rate"), words);

        // createBitmap throws on a zero width or height, so this step relies on setup having laid
        // out the decor view.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 is ignored for PNG, which is lossless.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
