// Stand-in for the ad network's interstitial ads, which are not rebuilt here: it shows no ad.
package androidsystem.repair.junk.cleaner.corrupt.files.repair.ads;

import android.app.Activity;

public class InterstitialAds {
    /**
     * Returns at once and shows nothing, so the caller carries on right away.
     */
    public static void ShowAd(Activity activity) {
    }

    /** Does what follows a closed ad on back press: the activity is left. */
    public static void ShowAdBackPress(Activity activity) {
        activity.finish();
    }
}
