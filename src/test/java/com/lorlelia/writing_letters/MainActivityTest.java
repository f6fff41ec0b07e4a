/*
 * Drives MainActivity by tapping its buttons by their visible text and reads what each tap started
 * from Robolectric's record of started intents. The tests cover four behaviours: each language
 * button opens its menu once until the screen resumes again; Rate tries the store app, then the
 * web page, then shows a toast; the Arabic locale sends Rate through the Rate screen; and closing
 * needs the on-screen Back button plus a confirming dialog.
 */
package com.lorlelia.writing_letters;

import static com.lorlelia.writing_letters.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The store-app link that both Rate paths are expected to open.
     */
    static final String MARKET = "market://details?id=com.lorlelia.writing_letters";

    /**
     * setup takes the activity through create, start and resume, so the fields below see a
     * laid-out, visible screen.
     */
    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    final MainActivity activity = controller.get();
    final View root = activity.getWindow().getDecorView();

    /**
     * Takes the next started intent and names it by target class, or by data URI when the intent
     * has no explicit component. It returns null when nothing was started since the last call, and
     * each call consumes one intent.
     */
    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null
                : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void languageButtonsOpenMenusOncePerResume() {
        tap(root, "Arabic");
        assertEquals(MainActivity2.class.getName(), started(activity));
        // While the screen stays resumed, a second tap and the other language's button both start
        // nothing.
        tap(root, "Arabic");
        tap(root, "English");
        assertNull(started(activity));

        // Pausing and resuming makes the buttons work again.
        controller.pause().resume();
        tap(root, "English");
        assertEquals(MainActivity3.class.getName(), started(activity));
    }

    @Test
    public void rateOpensStoreAppThenWebPageThenToast() {
        tap(root, "Rate");
        assertEquals(MARKET, started(activity));
        // Opening the store also requests the fade-in enter animation.
        assertEquals(R.anim.fade_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());

        // With checkActivities(true), startActivity fails when no activity resolves the intent.
        // Here neither the market link nor the web link has a handler until a browser is
        // registered below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        controller.pause().resume();
        tap(root, "Rate");
        assertNull(started(activity));
        // With neither a store app nor a browser, nothing starts and only the toast appears.
        assertEquals("ليس لديك متصفح لعرض صفحة التطبيق", ShadowToast.getTextOfLatestToast());

        String web = "https://play.google.com/store/apps/details?id=com.lorlelia.writing_letters";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registering a browser for this exact web intent lets the second fallback succeed.
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        controller.pause().resume();
        tap(root, "Rate");
        assertEquals(web, started(activity));
    }

    @Test
    @Config(qualifiers = "ar")
    public void arabicRateOpensRateScreenWhoseButtonOpensStore() {
        tap(root, "Rate");
        // Under the "ar" qualifier, Rate starts the in-app Rate screen instead of the store.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Rate.class.getName(), intent.getComponent().getClassName());

        // The Rate screen is built from the started intent, and its own Rate button opens the
        // store link.
        Rate rate = Robolectric.buildActivity(Rate.class, intent).setup().get();
        tap(rate.getWindow().getDecorView(), "Rate");
        assertEquals(MARKET, started(rate));
    }

    @Test
    public void backArrowAsksBeforeClosing() {
        // The system back key only shows a hint toast and leaves the screen open.
        activity.onBackPressed();
        assertEquals("اضغط السهم في الاعلى للرجوع", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        tap(root, "Back");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No dismisses the dialog and keeps the screen open; Yes, further down, finishes it.
        dialog.findViewById(R.id.No).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        tap(root, "Back");
        ShadowDialog.getLatestDialog().findViewById(R.id.Yes).performClick();
        assertTrue(activity.isFinishing());
    }
}
