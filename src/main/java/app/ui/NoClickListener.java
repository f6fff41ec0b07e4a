/*
 * Click handler that only dismisses the dialog it was built with and leaves the activity open.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.lorlelia.writing_letters.MainActivity;

public class NoClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public NoClickListener(MainActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        dialog.dismiss();

    }
}
