/*
 * Hosts one of five information fragments in R.id.frame, chosen by the "title" string extra, which
 * is also shown as the toolbar title. Exact matches on "SOC", "Device Info", "System" and "Battery
 * Status" pick their fragment, and any other title falls through to SensorFragment. When online it
 * shows a native banner, and Back hands control to an interstitial call instead of finishing
 * directly. The options menu repeats the rate, share and consent-update handling, with a local
 * static connectivity check used for the Back decision.
 */
package androidsystem.repair.junk.cleaner.corrupt.files.repair;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidsystem.repair.junk.cleaner.corrupt.files.repair.ads.AllAdsKey;
import androidsystem.repair.junk.cleaner.corrupt.files.repair.ads.ConcentClass;
import androidsystem.repair.junk.cleaner.corrupt.files.repair.ads.InterstitialAds;
import androidsystem.repair.junk.cleaner.corrupt.files.repair.ads.SmallNativeBanner;
import androidsystem.repair.junk.cleaner.corrupt.files.repair.fragments.BatteryInfoFragment;
import androidsystem.repair.junk.cleaner.corrupt.files.repair.fragments.DeviceFragment;
import androidsystem.repair.junk.cleaner.corrupt.files.repair.fragments.SOCFragment;
import androidsystem.repair.junk.cleaner.corrupt.files.repair.fragments.SensorFragment;
import androidsystem.repair.junk.cleaner.corrupt.files.repair.fragments.SystemFragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class ShowInfoActivity extends AppCompatActivity {
    Toolbar toolbar;
    String title;
    AppCompatTextView txt_title;
    /**
     * Both ad views are looked up only when online and stay null otherwise.
     */
    FrameLayout BannerContainer;
    ImageView banner;
    /**
     * Kept in a field so the change_consent branch can open the consent form later.
     */
    ConcentClass concentClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_info);

        // Only the banner is shown on entry; the interstitial here is tied to Back rather than to
        // creation.
        if (AllAdsKey.isOnline(ShowInfoActivity.this)) {
            BannerContainer = findViewById(R.id.MainContainer);
            banner = findViewById(R.id.img_square);
            new SmallNativeBanner(this, BannerContainer, banner);
        }

        concentClass = new ConcentClass(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The up arrow enabled here arrives as android.R.id.home and finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txt_title = findViewById(R.id.txt_title);

        // The same string labels the screen and selects the fragment, so it must equal one of the
        // literals below exactly, case included.
        title = getIntent().getStringExtra("title");
        txt_title.setText(title);

        // Each branch creates a new fragment and adds it to R.id.frame in its own committed
        // transaction.
        if (title.equals("SOC")) {
            SOCFragment socFragment = new SOCFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.frame, socFragment).commit();
        } else if (title.equals("Device Info")) {
            DeviceFragment deviceFragment = new DeviceFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.frame, deviceFragment).commit();
        } else if (title.equals("System")) {
            SystemFragment systemFragment = new SystemFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.frame, systemFragment).commit();
        } else if (title.equals("Battery Status")) {
            BatteryInfoFragment batteryInfoFragment = new BatteryInfoFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.frame, batteryInfoFragment).commit();
        } else {
            SensorFragment sensorFragment = new SensorFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.frame, sensorFragment).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; online, leaving is left to
        // InterstitialAds.ShowAdBackPress, offline the activity finishes at once.
        if (isOnline(this)) {
            InterstitialAds.ShowAdBackPress(this);
        } else {
            finish();
        }
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; with no
     * active network getActiveNetworkInfo yields null and the result is false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true to consume the click; unknown ids go to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.rate:
                // Rating needs a connection; offline a centered long enableInternet toast is shown
                // instead.
                if (AllAdsKey.isOnline(ShowInfoActivity.this)) {
                    AllAdsKey.Rate(ShowInfoActivity.this);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), AllAdsKey.enableInternet, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            case R.id.share:
                AllAdsKey.share(ShowInfoActivity.this);
                return true;
            case R.id.change_consent:
                if (AllAdsKey.isOnline(ShowInfoActivity.this)) {
                    // The progress dialog blocks until one of the asynchronous consent callbacks
                    // dismisses it.
                    final ProgressDialog progressDialog = new ProgressDialog(ShowInfoActivity.this);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.show();
                    ConsentInformation consentInformation = ConsentInformation.getInstance(ShowInfoActivity.this);
                    // requestConsentInfoUpdate returns before the listener fires, so this case
                    // returns true while the request is still pending.
                    consentInformation.requestConsentInfoUpdate(new String[]{"pub-0000000000000000"}, new ConsentInfoUpdateListener() {
                        @Override
                        public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                            // User's consent status successfully updated.
                            if (ConsentInformation.getInstance(getApplicationContext()).isRequestLocationInEeaOrUnknown()) {
                                // EEA or unknown location opens the consent form; otherwise the
                                // user only sees the notEuUser toast.
                                progressDialog.dismiss();
                                concentClass.displayConsentForm();
                            } else {
                                progressDialog.dismiss();
                                Toast toast = Toast.makeText(getApplicationContext(), AllAdsKey.notEuUser, Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }

                        @Override
                        public void onFailedToUpdateConsentInfo(String errorDescription) {
                            // User's consent status failed to update.
                            progressDialog.dismiss();
                            // On failure the library's error description is shown unchanged after
                            // the dialog is dismissed.
                            Toast.makeText(getApplicationContext(), errorDescription, Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    // Offline no consent request is made; only the enableInternet toast appears.
                    Toast toast = Toast.makeText(getApplicationContext(), AllAdsKey.enableInternet, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
