/*
 * Countdown that ADrawingLetters starts once its setup is done. Ticks do nothing, and on finish it
 * calls b on the owner's interstitialAd and then on adView.
 */
package app.ui;

import android.os.CountDownTimer;

import com.lorlelia.writing_letters.ADrawingLetters;

public class LettersTimer extends CountDownTimer {

    public final ADrawingLetters owner;

    public LettersTimer(ADrawingLetters owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {

        // Each call is given its own freshly built a_2().a() result.
        owner.interstitialAd.b(new c.b.b.b.a.e_2.a_2().a());
        owner.adView.b(new c.b.b.b.a.e_2.a_2().a());

    }
}
