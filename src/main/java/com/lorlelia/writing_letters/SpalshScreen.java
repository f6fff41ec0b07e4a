/*
 * Shows the splash layout and starts a 1.5-second countdown whose finish opens MainActivity and
 * closes this screen. onDestroy cancels the countdown, so a screen that is destroyed early does
 * not go on to start the next one.
 */
package com.lorlelia.writing_letters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

/**
 * Launcher screen. Shows the splash layout, then opens the start screen and closes.
 */
public class SpalshScreen extends Activity {

    public CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // The 1 ms tick interval has no effect because onTick is empty; only onFinish at 1500 ms
        // does anything.
        timer = new CountDownTimer(1500, 1) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                startActivity(new Intent(SpalshScreen.this, MainActivity.class));
                finish();
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}
