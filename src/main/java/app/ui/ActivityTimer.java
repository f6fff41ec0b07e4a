/*
 * Countdown tied to an EDrawingNumbers screen. Ticks do nothing, and when time runs out it calls b
 * on the owner's interstitialAd and then on its adView.
 */
package app.ui;

import android.os.CountDownTimer;

import com.lorlelia.writing_letters.EDrawingNumbers;

public class ActivityTimer extends CountDownTimer {

    public final EDrawingNumbers owner;

    public ActivityTimer(EDrawingNumbers owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {

        // Each of the two calls gets its own newly built a_2().a() result.
        owner.interstitialAd.b(new c.b.b.b.a.e_2.a_2().a());
        owner.adView.b(new c.b.b.b.a.e_2.a_2().a());

    }
}
