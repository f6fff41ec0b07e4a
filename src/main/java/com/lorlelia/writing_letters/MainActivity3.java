/*
 * English menu that opens the letters or numbers tracing screen and calls showAdIfLoaded on each
 * navigation and on some exits. Navigation stays off until a one-second CountDownTimer sets
 * activityReady and navEnabled, after which timer holds an EnglishEnableTimer. Each tap clears
 * navEnabled until onResume restores it, which it does only once activityReady is 1.
 */
package com.lorlelia.writing_letters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import c.b.b.b.a.InterstitialAd;
import app.ui.EnglishEnableTimer;

import com.google.android.gms.ads.AdView;

public class MainActivity3 extends Activity {

    public boolean navEnabled = false;
    /**
     * Becomes 1 when the start-up timer finishes; before that, onResume leaves navigation off.
     */
    public int activityReady = 0;
    public AdView adView;
    public InterstitialAd interstitialAd;
    public Context context;
    public CountDownTimer timer;

    public void Letter(View view) {
        if (navEnabled) {
            navEnabled = false;
            // The next activity starts before showAdIfLoaded runs.
            startActivity(new Intent(context, EDrawingLetters.class));
            showAdIfLoaded();
        }
    }

    public void Numbers(View view) {
        if (navEnabled) {
            navEnabled = false;
            startActivity(new Intent(context, EDrawingNumbers.class));
            showAdIfLoaded();
        }
    }

    public void showAdIfLoaded(){
        // Calls e() only when a() returns true.
        if (interstitialAd.a())
            interstitialAd.e();
    }

    public void back(View view) {
        // Always finishes, but showAdIfLoaded runs only while navigation is enabled, so leaving
        // during start-up skips it.
        if (navEnabled)
            showAdIfLoaded();
        finish();
    }

    public void onBackPressed() {
        if (navEnabled)
            showAdIfLoaded();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_english);
        context = this;
        adView = (AdView) findViewById(R.id.adView);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.c("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
        timer = new CountDownTimer(1000, 1) {
            public void onFinish() {
                activityReady = 1;
                navEnabled = true;
                timer = new EnglishEnableTimer(MainActivity3.this, 2000, 1);
                timer.start();
            }

            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adView.a();
        // Cancels whichever timer is current, so an early destroy stops the start-up onFinish.
        timer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activityReady == 1)
            navEnabled = true;
    }
}
