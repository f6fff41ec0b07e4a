/*
 * Countdown tied to a MainActivity2 screen. Ticks are ignored, and when it finishes it calls b on
 * the activity's interstitialAd and then on its adView.
 */
package app.ui;

import android.os.CountDownTimer;

import com.lorlelia.writing_letters.MainActivity2;

public class ArabicEnableTimer extends CountDownTimer {

    public final MainActivity2 activity;

    public ArabicEnableTimer(MainActivity2 activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {

        // The two calls each receive a separate newly built a_2().a() object.
        activity.interstitialAd.b(new c.b.b.b.a.e_2.a_2().a());
        activity.adView.b(new c.b.b.b.a.e_2.a_2().a());

    }
}
