// Stand-in for the Google Mobile Ads banner view (an ad service, not rebuilt): a plain view that
// layouts inflate; b(request) shows a plain banner area, a() destroys it. Nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import c.b.b.b.a.e_2;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner for the request: the area shows as a plain grey strip. */
    public void b(e_2 request) {
        setBackgroundColor(Color.LTGRAY);
    }

    /** Destroys the banner. */
    public void a() {
        setBackground(null);
    }
}
