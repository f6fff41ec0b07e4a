/*
 * Countdown tied to an ADrawingNumbers screen. Ticks are ignored, and on finish it calls b on
 * adInterstitial first and then on the owner's adView.
 */
package app.ui;

import android.os.CountDownTimer;

import com.lorlelia.writing_letters.ADrawingNumbers;

public class NumbersTimer extends CountDownTimer {

    public final ADrawingNumbers owner;

    public NumbersTimer(ADrawingNumbers owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {

        // The two calls each get their own newly built a_2().a() object.
        owner.adInterstitial.b(new c.b.b.b.a.e_2.a_2().a());
        owner.adView.b(new c.b.b.b.a.e_2.a_2().a());

    }
}
