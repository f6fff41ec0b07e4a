// Stand-in for the ad service's full-screen interstitial (an ad service, not rebuilt): it is
// loaded by b(request), ready while a() is true, and used up once e() shows it.
package c.b.b.b.a;

import android.content.Context;

public class InterstitialAd {

    public final Context context;
    public String adUnitId;
    public e_2 loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void c(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an interstitial for the request. */
    public void b(e_2 request) {
        // Ready at once in this stub. The real interstitial loads asynchronously and reports ready
        // only after loading.
        loaded = request;
    }

    /** Whether a loaded interstitial is ready to show. */
    public boolean a() {
        return loaded != null;
    }

    /** Shows the loaded interstitial; a shown interstitial is used up. */
    public void e() {
        loaded = null;
    }
}
