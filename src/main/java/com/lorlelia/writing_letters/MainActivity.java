/*
 * Home screen that routes to the Arabic menu, the English menu or a rating flow, and shows a
 * yes/no dialog from back(). navEnabled blocks further navigation after the first tap and is reset
 * in onResume, so each return here allows one new tap. The system back key only shows a toast.
 */
package com.lorlelia.writing_letters;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import app.ui.YesClickListener;
import app.ui.NoClickListener;

public class MainActivity extends Activity {

    /**
     * Cleared by each navigation handler and set again in onResume.
     */
    public boolean navEnabled = true;

    /**
     * When the lang string resource is "ar", opens the Rate activity; otherwise goes to the store
     * page with a fade transition.
     */
    public void rate(View view) {
        if (navEnabled) {
            navEnabled = false;
            if (getResources().getString(R.string.lang).equals("ar"))
                startActivity(new Intent(MainActivity.this, Rate.class));
            else {
                openStorePage(this);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }
    }

    /**
     * Opens the app's store page: the store app first, then the web page, then a toast. Rate uses
     * it too.
     */
    public static void openStorePage(Activity activity) {
        try {
            // Both URIs are built from the running package name, so the page matches the installed
            // package.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName())));
            } catch (ActivityNotFoundException anfe2) {
                Toast.makeText(activity, "ليس لديك متصفح لعرض صفحة التطبيق", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void Arbic(View view) {
        if (navEnabled) {
            navEnabled = false;
            startActivity(new Intent(MainActivity.this, MainActivity2.class));
        }
    }

    public void English(View view) {
        if (navEnabled) {
            navEnabled = false;
            startActivity(new Intent(MainActivity.this, MainActivity3.class));
        }
    }

    public void back(View view) {
        // Touches outside do not cancel this dialog; it spans the full width, and the transparent
        // decor lets the dialog2 layout's own background show.
        Dialog dialog = new Dialog(MainActivity.this, R.style.dialogStyle);
        dialog.setContentView(R.layout.dialog2);
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button yes = (Button) dialog.findViewById(R.id.Yes);
        // Each button's listener gets this activity; No's listener also gets the dialog.
        yes.setOnClickListener(new YesClickListener(MainActivity.this));
        Button no = (Button) dialog.findViewById(R.id.No);
        no.setOnClickListener(new NoClickListener(MainActivity.this, dialog));
        dialog.show();
    }

    /**
     * Overrides back so the system key never leaves this screen; only the toast appears.
     */
    public void onBackPressed() {
        Toast.makeText(MainActivity.this, "اضغط السهم في الاعلى للرجوع", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_ctivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables navigation each time this screen returns to the foreground.
        navEnabled = true;
    }
}
