package com.lorlelia.writing_letters;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * In-app rate screen, opened by MainActivity.rate when the lang string is "ar".
 */
public class Rate extends Activity {

    /**
     * Opens the app's store page as MainActivity.rate does for other languages.
     */
    public void openStore(View view) {
        // MainActivityTest taps this screen's Rate button and expects the market link started from
        // this screen.
        MainActivity.openStorePage(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate);
    }
}
