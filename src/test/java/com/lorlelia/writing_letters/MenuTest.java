/*
 * Runs both language menus through the same script. Taps are ignored for about a second after
 * start, then each button opens its screen once per resume. Once the interstitial has loaded, Back
 * shows it and closes the menu. check takes the expected letters screen and numbers screen for
 * each menu.
 */
package com.lorlelia.writing_letters;

import static com.lorlelia.writing_letters.MainActivityTest.started;
import static com.lorlelia.writing_letters.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import c.b.b.b.a.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void arabicMenu() {
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class).setup();
        check(controller, ADrawingLetters.class, ADrawingNumbers.class);
    }

    @Test
    public void englishMenu() {
        ActivityController<MainActivity3> controller = Robolectric.buildActivity(MainActivity3.class).setup();
        check(controller, EDrawingLetters.class, EDrawingNumbers.class);
    }

    /** Runs the menu to the point where back shows the loaded interstitial. */
    static void check(ActivityController<? extends Activity> controller, Class<?> letters, Class<?> numbers) {
        Activity menu = controller.get();
        View root = menu.getWindow().getDecorView();
        tap(root, "Letters");
        tap(root, "Numbers");
        // Straight after setup, neither button starts anything.
        assertNull(started(menu));

        // After 1100 ms, taps take effect.
        Screens.wait(1100);
        tap(root, "Letters");
        assertEquals(letters.getName(), started(menu));
        tap(root, "Numbers");
        // Numbers does nothing after Letters has already opened a screen in this resume; a pause
        // and resume makes it work again.
        assertNull(started(menu));
        controller.pause().resume();
        tap(root, "Numbers");
        assertEquals(numbers.getName(), started(menu));

        controller.pause().resume();
        // 2100 ms more gives the interstitial time to load, and ad.a() then reports it ready.
        Screens.wait(2100);
        InterstitialAd ad = menu instanceof MainActivity2
                ? ((MainActivity2) menu).interstitialAd : ((MainActivity3) menu).interstitialAd;
        assertTrue(ad.a());
        tap(root, "Back");
        // Back shows the ad, which clears its ready state, and finishes the menu.
        assertFalse(ad.a());
        assertTrue(menu.isFinishing());
    }
}
