/*
 * Countdown tied to an EDrawingLetters screen. Ticks are ignored, and on finish it calls b on the
 * owner's adView first and then on adInterstitial.
 */
package app.ui;

import android.os.CountDownTimer;

import com.lorlelia.writing_letters.EDrawingLetters;

public class ELettersTimer extends CountDownTimer {

    public final EDrawingLetters owner;

    public ELettersTimer(EDrawingLetters owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {

        // The two calls each get their own fresh a_2().a() result.
        owner.adView.b(new c.b.b.b.a.e_2.a_2().a());
        owner.adInterstitial.b(new c.b.b.b.a.e_2.a_2().a());

    }
}
