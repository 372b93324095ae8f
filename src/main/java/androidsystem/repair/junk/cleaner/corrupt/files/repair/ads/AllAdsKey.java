/*
 * Holds shared user-facing messages and the helpers for the rate, share and connectivity actions.
 * The rate and share intents are built from the app's own package name.
 */
package androidsystem.repair.junk.cleaner.corrupt.files.repair.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidsystem.repair.junk.cleaner.corrupt.files.repair.ShowInfoActivity;

public class AllAdsKey {
    /**
     * Shown as a toast when an action needs the network. HomeAndMenuTest compares the latest toast
     * to this exact text.
     */
    public static String enableInternet = "Please turn on the internet first";
    public static String notEuUser = "Ad consent is asked only in the EEA";

    /**
     * Delegates to ShowInfoActivity.isOnline, so both callers get the same answer.
     */
    public static boolean isOnline(Context context) {
        return ShowInfoActivity.isOnline(context);
    }

    /**
     * If no installed app handles the market: URI, startActivity throws ActivityNotFoundException.
     */
    public static void Rate(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
