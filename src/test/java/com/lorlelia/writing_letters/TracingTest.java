/*
 * Runs each of the four tracing screens through one shared script. Fields are read by name through
 * reflection because the screens name their page index, player and interstitial fields
 * differently. The script checks the startup guard, the drawing view swap and page sounds,
 * navigation limits at both ends, and painting in red. It also checks that reaching a set page
 * with a loaded interstitial shows a progress dialog, then the ad, then closes the screen.
 */
package com.lorlelia.writing_letters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import c.b.b.b.a.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TracingTest {

    @Before
    public void giveMediaInfo() {
        // Every media source reports a 60000 ms duration, so the shadow player can prepare and
        // start any page sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @Test
    public void arabicLetters() throws Exception {
        // Arguments are the screen class, the field names for page index, player and interstitial,
        // the page count, the next-tap count that triggers the ad, and the sounds for pages one
        // and two.
        check(ADrawingLetters.class, "index", "mp", "interstitialAd", 28, 4, R.raw.char1_ar, R.raw.char2_ar);
    }

    @Test
    public void arabicNumbers() throws Exception {
        check(ADrawingNumbers.class, "currentIndex", "mediaPlayer", "adInterstitial", 10, 5, R.raw.num1, R.raw.num2);
    }

    @Test
    public void englishLetters() throws Exception {
        check(EDrawingLetters.class, "currentIndex", "mediaPlayer", "adInterstitial", 26, 3, R.raw.char1_en, R.raw.char2_en);
    }

    @Test
    public void englishNumbers() throws Exception {
        check(EDrawingNumbers.class, "index", "mediaPlayer", "interstitialAd", 10, 5, R.raw.enum1, R.raw.enum2);
    }

    /**
     * getField finds only public fields, so every named field must be public on the screen or on
     * one of its superclasses.
     */
    static Object field(Object owner, String name) throws Exception {
        return owner.getClass().getField(name).get(owner);
    }

    static void assertPlaying(Activity screen, String player, int sound) throws Exception {
        ShadowMediaPlayer shadow = shadowOf((MediaPlayer) field(screen, player));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        // The expected source is the resource URI built from the package name and the raw resource
        // id.
        assertEquals(DataSource.toDataSource("android.resource://" + screen.getPackageName() + "/" + sound),
                shadow.getDataSource());
    }

    /**
     * The down time and event time are both the current uptime, with meta state 0.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    void check(Class<? extends Activity> type, String index, String player, String ad, int pages, int adMove,
               int firstSound, int secondSound) throws Exception {
        Activity screen = Robolectric.buildActivity(type).setup().get();
        View next = screen.findViewById(R.id.nextId);
        View prev = screen.findViewById(R.id.prevId);
        ViewGroup host = (ViewGroup) screen.findViewById(R.id.drawingViewId).getParent();
        // Straight after setup, next and back are both ignored: the index stays 0 and the screen
        // stays open.
        next.performClick();
        screen.onBackPressed();
        assertEquals(0, field(screen, index));
        assertFalse(screen.isFinishing());

        // After 1100 ms, the screen has replaced the layout's drawing view with a DrawingView, so
        // the id no longer resolves, and the first page's sound is playing.
        Screens.wait(1100);
        assertNull(screen.findViewById(R.id.drawingViewId));
        assertEquals("DrawingView", host.getChildAt(0).getClass().getSimpleName());
        assertPlaying(screen, player, firstSound);
        // On the first page, prev is dimmed to half alpha and cannot be clicked.
        assertEquals(0.5f, prev.getAlpha(), 0f);
        assertFalse(prev.isClickable());

        next.performClick();
        assertEquals(1, field(screen, index));
        assertPlaying(screen, player, secondSound);
        assertTrue(prev.isClickable());

        // Choosing red sets the shared paint's colour and shows a toast naming the colour.
        screen.findViewById(R.id.red).performClick();
        assertEquals(screen.getColor(R.color.red), ((Paint) field(screen, "paint")).getColor());
        assertEquals("أحمر", ShadowToast.getTextOfLatestToast());

        // Gives pending layout time to run so the drawing view has a size before the touches.
        Screens.wait(50);
        View drawing = host.getChildAt(0);
        // A stroke from (20,20) through (60,60) to (100,100) should leave red at (60,60), which
        // lies on the line, while the far corner stays white.
        touch(drawing, MotionEvent.ACTION_DOWN, 20, 20);
        touch(drawing, MotionEvent.ACTION_MOVE, 60, 60);
        touch(drawing, MotionEvent.ACTION_MOVE, 100, 100);
        touch(drawing, MotionEvent.ACTION_UP, 100, 100);
        Bitmap drawn = Bitmap.createBitmap(drawing.getWidth(), drawing.getHeight(), Bitmap.Config.ARGB_8888);
        drawing.draw(new Canvas(drawn));
        assertEquals(screen.getColor(R.color.red), drawn.getPixel(60, 60));
        assertEquals(0xFFFFFFFF, drawn.getPixel(drawing.getWidth() - 2, drawing.getHeight() - 2));

        // Starting from index 1, pages - 1 taps is one more than needed to reach the last page.
        // The extra tap checks that next stops at index pages - 1 and is then dimmed and disabled.
        for (int i = 1; i < pages; i++) {
            next.performClick();
        }
        assertEquals(pages - 1, field(screen, index));
        assertEquals(0.5f, next.getAlpha(), 0f);
        assertFalse(next.isClickable());
        assertFalse(screen.isFinishing());

        // A fresh screen whose ad timer has loaded the interstitial.
        screen = Robolectric.buildActivity(type).setup().get();
        // The first 1100 ms passes the startup guard, and the next 2000 ms lets the interstitial
        // load.
        Screens.wait(1100);
        Screens.wait(2000);
        InterstitialAd interstitial = (InterstitialAd) field(screen, ad);
        assertTrue(interstitial.a());
        next = screen.findViewById(R.id.nextId);
        // adMove - 1 taps reach the page just before the ad point. The next tap, number adMove,
        // opens a new progress dialog instead of moving on.
        for (int i = 1; i < adMove; i++) {
            next.performClick();
        }
        Dialog before = ShadowDialog.getLatestDialog();
        next.performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait != before && wait instanceof ProgressDialog && wait.isShowing());
        assertFalse(screen.isFinishing());

        // One second later the ad has been shown, which uses it up, and the screen is finishing.
        Screens.wait(1000);
        assertFalse(interstitial.a());
        assertTrue(screen.isFinishing());
    }
}
