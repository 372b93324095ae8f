/*
 * Shows a timed "repair" display built from the list of installed packages. A worker thread walks
 * the package list, sending each app's label through a Handler to the UI thread, which adds a line
 * to a list. That worker also calls update for every package, and update moves one of three
 * progress bars, picked at random, either directly or from a background loop. The shared volatile
 * flag exit stops both loops. It is set when all three bars reach their maximum, which also
 * finishes the activity, and when the user backs out.
 */
package androidsystem.repair.junk.cleaner.corrupt.files.repair;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidsystem.repair.junk.cleaner.corrupt.files.repair.ads.AllAdsKey;
import androidsystem.repair.junk.cleaner.corrupt.files.repair.ads.ConcentClass;
import androidsystem.repair.junk.cleaner.corrupt.files.repair.ads.InterstitialAds;
import androidsystem.repair.junk.cleaner.corrupt.files.repair.ads.SmallNativeBanner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.util.List;

public class RepairActivity extends AppCompatActivity {

    PackageManager packageManager;
    private static final String TAG = "RepairPhoneActivity";
    // To indicate to the thread whether it should be running or not.
    private volatile boolean exit = false;
    /**
     * All three bars get a maximum of the package count minus one. The finishing check in update
     * compares their sum with three times pg1's maximum.
     */
    ProgressBar pg1, pg2, pg3;
    LinearLayout linearLayout;
    TextView tv_showScannerInfo;
    Thread thread;
    TextView text_statuandroid;
    SharedPreferences spref;
    ImageView img_done1, img_done2, img_done3;
    FrameLayout BannerContainer;
    Toolbar toolbar;
    ImageView banner;
    ConcentClass concentClass;
    RelativeLayout layout;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair);

        // Ads are loaded only when online. When offline, BannerContainer and banner stay null.
        if (AllAdsKey.isOnline(this)) {
            InterstitialAds.ShowAd(RepairActivity.this);
            BannerContainer = findViewById(R.id.MainContainer);
            banner = findViewById(R.id.img_square);
            new SmallNativeBanner(RepairActivity.this, BannerContainer, banner);
        }

        concentClass = new ConcentClass(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just given the
        // layout's toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        text_statuandroid = findViewById(R.id.text_statuandroid);
        text_statuandroid.setText(getString(R.string.pleasewait));
        tv_showScannerInfo = findViewById(R.id.tv_showScannerInfo);
        pg1 = findViewById(R.id.pg1);
        pg2 = findViewById(R.id.pg2);
        pg3 = findViewById(R.id.pg3);
        linearLayout = findViewById(R.id.scanner_result);
        img_done1 = findViewById(R.id.img_done1);
        img_done2 = findViewById(R.id.img_done2);
        img_done3 = findViewById(R.id.img_done3);

        // The done ticks stay hidden until update finds the matching bar full, or until all three
        // are full.
        img_done1.setVisibility(View.GONE);
        img_done2.setVisibility(View.GONE);
        img_done3.setVisibility(View.GONE);

        Toast toast = Toast.makeText(RepairActivity.this, "Repairing System start", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        // Runs last, so every view the worker and handler touch has already been looked up.
        SystemRepair();
    }

    /**
     * Starts a single worker thread and returns at once. All progress after this is driven from
     * that thread and the tasks it starts.
     */
    private void SystemRepair() {
        packageManager = getPackageManager();

        thread = new Thread() {
            @Override
            public void run() {
                // Enumerates the packages again on every pass until exit is set. The passes stop
                // only through update's end check or onBackPressed.
                while (!exit) {
                    List<PackageInfo> packages = packageManager.getInstalledPackages(0);
                    int index = 0;
                    // With 40 packages the maximum is 39, and a bar counts as full when its
                    // progress equals 39.
                    pg1.setMax(packages.size() - 1);
                    pg2.setMax(packages.size() - 1);
                    pg3.setMax(packages.size() - 1);
                    for (PackageInfo packageInfo : packages) {
                        // Labels are loaded on this worker thread, so the slow label lookup stays
                        // off the UI thread. Only the strings are handed across.
                        String appNAME = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                        String appPackage = packageInfo.applicationInfo.packageName;

                        // Integer division makes this true only for the final package, and only
                        // when the count is odd. With 41 packages, index 40 gives 40 / 2 = 20,
                        // which equals 41 / 2 = 20. With 40 packages, index stops at 39 and 19
                        // never equals 20. Every other package calls update(-1).
                        if (index / 2 == packages.size() / 2) {
                            update(0);
                        } else {
                            update(-1);
                        }

                        index += 1;
                        Message mm = Message.obtain();
                        // The handler never reads what, so this choice only affects the log line.
                        if (pg1.getProgress() == packages.size()) {
                            mm.what = 0;
                            Log.d(TAG, "TIME TO SET STUFF VISIBLE");
                        } else {
                            mm.what = 1;
                        }

                        Bundle bundle = new Bundle();
                        // The keys come from string resources, and handleMessage reads the app
                        // name back with the same R.string.name_software key.
                        bundle.putString(getString(R.string.name_software), appNAME);
                        bundle.putString(getString(R.string.name_package), appPackage);

                        mm.setData(bundle);
                        // Views may only be changed on the main thread, so each label is posted to
                        // the handler instead of being added here.
                        handler.sendMessage(mm);

                        try {
                            // Paces the list at one package every 300 ms. An interrupt is printed
                            // and the loop goes on with the next package.
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            public void stopThread() {
                exit = true;
            }
        };
        thread.start();
    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates it. This field is set
     * up during activity construction on the main thread, so handleMessage runs on the UI thread.
     */
    public Handler handler = new Handler() {
        @SuppressLint({"SetTextI18n", "ApplySharedPref"})
        @Override
        public void handleMessage(Message mes) {
            Bundle bundle = mes.getData();
            String appNAME = bundle.getString(getString(R.string.name_software));

            TextView tv = new TextView(RepairActivity.this);
            tv_showScannerInfo.setText(getString(R.string.repair_ing) + " : " + appNAME);
            tv.setText(getString(R.string.repair_ing) + " : " + appNAME);
            // Inserting at index 0 puts the newest app at the top of the scroller, while
            // tv_showScannerInfo always shows only the latest one.
            linearLayout.addView(tv, 0);
        }
    };

    /**
     * num == -1 starts a background loop that keeps stepping bars until the end check. Any other
     * value steps at most one bar right away, on the caller's thread.
     */
    public void update(int num) {

        // Math.random() * 10 / 4 falls in [0, 2.5), so the cast yields 0 or 1 with 40% chance each
        // and 2 with 20%.
        int rand = (int) ((Math.random() * 10.0) / 4.0);
        Log.d(TAG, "rand value: " + rand);
        Log.d(TAG, "progress: " + pg1.getProgress());
        if (num == -1) {
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    while (!exit) {
                        // A fresh pick on every tick means the three bars fill at uneven rates,
                        // with pg3 the slowest on average.
                        int rand = (int) ((Math.random() * 10.0) / 4.0);

                        // update
                        if (rand == 0) {
                            // Progress is read on this background thread, but the new value is set
                            // through runOnUiThread, so the step reaches the bar on the UI thread.
                            if (pg1.getProgress() != pg1.getMax()) {
                                final int nextnumber = pg1.getProgress() + 1;

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pg1.setProgress(nextnumber);
                                    }
                                });
                            } else {
                                // Once a bar is at its maximum, each further pick of that bar just
                                // shows its done tick again.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        img_done1.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        } else if (rand == 1) {
                            if (pg2.getProgress() != pg2.getMax()) {
                                final int next = pg2.getProgress() + 1;

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pg2.setProgress(next);
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        img_done2.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        } else if (rand == 2) {
                            if (pg3.getProgress() != pg3.getMax()) {
                                final int nextPg = pg3.getProgress() + 1;


                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pg3.setProgress(nextPg);
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        img_done3.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }

                        // All three bars are full only when their sum equals three times the
                        // shared maximum. For example, with a maximum of 39 they must total 117.
                        if ((pg1.getProgress() + pg2.getProgress() + pg3.getProgress()) ==
                                (pg1.getMax() * 3)) {
                            Log.d(TAG, "END REACHED");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    text_statuandroid.setText(getString(R.string.textstatutandroid));
                                    img_done1.setVisibility(View.VISIBLE);
                                    img_done2.setVisibility(View.VISIBLE);
                                    img_done3.setVisibility(View.VISIBLE);
                                }
                            });
                            // Setting exit stops this loop, every other running update loop and
                            // the worker thread's next pass. The break leaves this loop at once.
                            exit = true;
                            finish();
                            break;
                        }

                        try {
                            // Each background loop ticks about ten times a second, so several
                            // loops started by successive packages all advance the bars together.
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            Log.d(TAG, "THREAD INTERRUPT");
                        }
                    }
                }
            });
        } else if (rand == 0) {
            // Only reached for update(0), the odd-count final package, and steps a bar without
            // checking its maximum or the end condition.
            pg1.setProgress(pg1.getProgress() + 1);
        } else if (rand == 1) {
            pg2.setProgress(pg2.getProgress() + 1);
        } else if (rand == 2) {
            pg3.setProgress(pg3.getProgress() + 1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_main, whose rate, share and change_consent items are handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Besides closing the screen, this sets exit, so the worker and any update loops stop on
        // their next check.
        exit = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.rate:
                // Rating needs the network. When offline, only the AllAdsKey.enableInternet
                // message is shown.
                if (AllAdsKey.isOnline(RepairActivity.this)) {
                    AllAdsKey.Rate(RepairActivity.this);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), AllAdsKey.enableInternet, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            case R.id.share:
                AllAdsKey.share(RepairActivity.this);
                return true;

            case R.id.change_consent:
                // Requests consent status with a progress dialog that each callback dismisses. The
                // form is shown only for EEA or unknown locations.
                if (AllAdsKey.isOnline(RepairActivity.this)) {
                    final ProgressDialog progressDialog = new ProgressDialog(RepairActivity.this);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.show();
                    ConsentInformation consentInformation = ConsentInformation.getInstance(RepairActivity.this);
                    String[] publisherIds = {"pub-0000000000000000"};
                    consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                        @Override
                        public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                            ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
                            if (consentInformation.isRequestLocationInEeaOrUnknown()) {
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
                            // On failure the library's error text is shown and the consent state
                            // is left unchanged.
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), errorDescription, Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), AllAdsKey.enableInternet, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                return true;
            case android.R.id.home:
                // The toolbar's up arrow goes through onBackPressed instead of calling finish, so
                // exit is also set and the background loops end.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
