/*
 * Robolectric tests for the home screen's routing and for the rate, share and consent menu
 * entries. Each menu entry is opened on a SensorInfoActivity that has no extras. Within each test
 * the online checks come first. goOffline then clears the shadow connectivity manager's active
 * network, and the same menu item is expected to start nothing and to toast
 * AllAdsKey.enableInternet instead. Robolectric resets the shadows between tests, so no test turns
 * the network back on.
 */
package androidsystem.repair.junk.cleaner.corrupt.files.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import androidsystem.repair.junk.cleaner.corrupt.files.repair.ads.AllAdsKey;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeAndMenuTest {

    /**
     * The tests expect screens to treat a null active network as offline. The method is static so
     * that InfoScreensTest can reuse it.
     */
    static void goOffline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void eachHomeButtonStartsItsTool() {
        Context app = RuntimeEnvironment.getApplication();
        // Resolving the launcher intent first checks that the manifest marks MainActivity as the
        // entry point, not just that MainActivity can start.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Each row gives the button label, the simple name of the class expected to start, and the
        // title extra. A null title means the intent carries none, which is also what
        // getStringExtra returns when the extra is absent.
        String[][] expected = {{"Junk Cleaner", "JunkCleanerActivity", null}, {"Repair", "RepairActivity", null},
                {"SOC", "ShowInfoActivity", "SOC"}, {"Device Info", "ShowInfoActivity", "Device Info"},
                {"System", "ShowInfoActivity", "System"}, {"Battery Status", "ShowInfoActivity", "Battery Status"},
                {"Sensors", "ShowInfoActivity", "Sensors"}};
        // The first child of the content frame is the layout's root. Its direct children must be
        // exactly these seven buttons, in this order.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(expected.length, buttons.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            Button button = (Button) buttons.getChildAt(i);
            assertEquals(expected[i][0], button.getText().toString());
            // Each click is followed by popping the next started intent. A click that started
            // nothing would leave getNextStartedActivity returning null, and the test would fail
            // right there.
            button.performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            // The expected class name is built from this test's package, which the tests share
            // with the activities.
            assertEquals(getClass().getPackage().getName() + "." + expected[i][1], started.getComponent().getClassName());
            assertEquals(expected[i][2], started.getStringExtra("title"));
        }
    }

    private static Activity openSensorInfo() {
        // With no intent extras the sensor screen has no sensor. That is enough here, because
        // these tests only use its options menu.
        return Robolectric.buildActivity(SensorInfoActivity.class).setup().get();
    }

    @Test
    public void rateOpensTheStorePageOnlineAndToastsOffline() {
        Activity activity = openSensorInfo();
        // clickMenuItem dispatches through onOptionsItemSelected, as if the item had been tapped.
        shadowOf(activity).clickMenuItem(R.id.rate);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());

        goOffline();
        shadowOf(activity).clickMenuItem(R.id.rate);
        // Offline, the rate item must start nothing. The null result is meaningful only because
        // the online intent was already popped above.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(AllAdsKey.enableInternet, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareStartsAChooserWithTheStoreLink() {
        Activity activity = openSensorInfo();
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent under EXTRA_INTENT, so the shared text is
        // read from there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the end of the link is checked, so the prefix of the store URL can change without
        // failing this test.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));
    }

    @Test
    public void changeConsentStoresTheAnswerOnlineAndToastsOffline() {
        Activity activity = openSensorInfo();
        shadowOf(activity).clickMenuItem(R.id.change_consent);
        // The cast requires the androidx AlertDialog, so a framework dialog would fail the test
        // here.
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work the dialog button posted before the stored status
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(activity).getConsentStatus());

        goOffline();
        shadowOf(activity).clickMenuItem(R.id.change_consent);
        // The latest dialog still being the first form shows that no new dialog opened while
        // offline.
        assertEquals(form, ShadowDialog.getLatestDialog());
        assertEquals(AllAdsKey.enableInternet, ShadowToast.getTextOfLatestToast());
    }
}
