/*
 * Test helpers that find views by the text a user sees on them, tap them, list button labels in
 * layout order, and advance the main looper's clock so the screens' timers and delayed work run.
 */
package com.lorlelia.writing_letters;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Finds views as a user sees them and lets the screens' timers run. */
final class Screens {

    /**
     * Runs every main-thread task due within the given milliseconds while advancing the clock, so
     * CountDownTimer and delayed callbacks fire here instead of in real time.
     */
    static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the view showing this text. */
    static void tap(View root, String text) {
        // Throws instead of silently tapping nothing when no view shows the text.
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no view shows " + text);
        }
        found.performClick();
    }

    /**
     * Depth-first search that returns the first TextView, buttons included, whose text matches
     * exactly. contentEquals compares styled text character by character.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The words on the buttons, in layout order. */
    static List<String> buttonWords(View view, List<String> words) {
        if (view instanceof Button) {
            words.add(((Button) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                buttonWords(((ViewGroup) view).getChildAt(i), words);
            }
        }
        return words;
    }

    static List<String> buttonWords(View view) {
        return buttonWords(view, new ArrayList<>());
    }
}
