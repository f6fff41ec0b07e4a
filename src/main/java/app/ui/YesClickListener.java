/*
 * Click handler that finishes the MainActivity it was built with each time the bound view is
 * tapped.
 */
package app.ui;

import android.view.View;

import com.lorlelia.writing_letters.MainActivity;

public class YesClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public YesClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.finish();

    }
}
