/*
 * Shows a junk-cleaner screen whose state comes from the string "junk" in the private preferences
 * file "alex": "1", which is also the default, means junk is pending and "0" means it has been
 * cleaned. In the pending state onCreate draws four random sizes and their sum. Tapping the main
 * button opens JunkActivity with that sum. Two seconds later it redraws the screen as cleaned,
 * stores "0" and sets an alarm that sends a broadcast to AlaramJunk ten minutes on. The options
 * menu offers rating, sharing and an ad-consent form; rating and consent need the network.
 */
package androidsystem.repair.junk.cleaner.corrupt.files.repair;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidsystem.repair.junk.cleaner.corrupt.files.repair.ads.AllAdsKey;
import androidsystem.repair.junk.cleaner.corrupt.files.repair.ads.BigNativeAds;
import androidsystem.repair.junk.cleaner.corrupt.files.repair.ads.ConcentClass;
import androidsystem.repair.junk.cleaner.corrupt.files.repair.ads.InterstitialAds;
import androidsystem.repair.junk.cleaner.corrupt.files.repair.utils.AlaramJunk;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.util.Random;

public class JunkCleanerActivity extends AppCompatActivity {

    LottieAnimationView animation_view;
    Toolbar toolbar;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    Toolbar animtoolbar;
    Context context;
    ConcentClass concentClass;
    FrameLayout BannerContainer;
    ImageView banner;
    /**
     * Used as the getString fallback, so a first launch with nothing stored is treated as having
     * junk pending.
     */
    String junkDefault = "1";
    String zeroSize = "0 MB";
    String whiteColor = "#FFFFFF";
    String sizeUnit = " MB";
    public LinearLayout mainbutton;
    TextView maintext,cachetext,temptext,residuetext,systemtext;
    RelativeLayout layout;
    /**
     * Set once in onCreate and read again by the click listener, so the total sent to JunkActivity
     * always matches the figure shown on screen.
     */
    int alljunk;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_cleaner);
        // Ads are requested only when AllAdsKey reports the device online. When offline,
        // BannerContainer and banner stay null and nothing else here reads them.
        if (AllAdsKey.isOnline(this)) {
            InterstitialAds.ShowAd(JunkCleanerActivity.this);
            BannerContainer = findViewById(R.id.MainContainer);
            banner = findViewById(R.id.img_square);
            new BigNativeAds(JunkCleanerActivity.this, BannerContainer, banner);
        }
        // Kept as a field because the consent callback in onOptionsItemSelected calls
        // displayConsentForm on it later.
        concentClass = new ConcentClass(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just given the
        // layout's toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        animation_view =  findViewById(R.id.animation_view);
        mainbutton =findViewById(R.id.mainbutton);
        maintext=findViewById(R.id.maintext);
        cachetext=findViewById(R.id.cachetext);
        temptext=findViewById(R.id.temptext);
        residuetext=findViewById(R.id.residuetext);
        systemtext=findViewById(R.id.systemtext);

        // Any exception from here on is swallowed. A failure part-way leaves the screen partly
        // filled in and leaves the button with no listener.
        try {
            sharedpreferences = this.getSharedPreferences("alex", Context.MODE_PRIVATE);
            // Picks the screen state from the stored flag, so a cleaned state survives leaving and
            // reopening the activity until the flag is set back to "1".
            if (sharedpreferences.getString("junk",junkDefault).equals("1")){
                animation_view.setAnimation("junk_cleaner.json");
                mainbutton.setBackgroundResource(R.drawable.red_rounded_bg);
                // The sizes are random, not measured: cache 5–24, temp 10–24, residue 15–44 and
                // system 10–34, since nextInt(n) returns 0 to n−1.
                int cRandomNumber = new Random().nextInt(20) + 5;
                int tRandomNumber = new Random().nextInt(15) + 10;
                int rRandomNumber = new Random().nextInt(30) + 15;
                int sRandomNumber = new Random().nextInt(25) + 10;

                // The total therefore lies between 40 and 126. For example, 12 + 20 + 30 + 15
                // gives 77, shown as "77 MB".
                alljunk = cRandomNumber + tRandomNumber + rRandomNumber + sRandomNumber;

                maintext.setText(alljunk + sizeUnit);
                maintext.setTextColor(Color.parseColor(whiteColor));
                cachetext.setText(cRandomNumber + sizeUnit);
                cachetext.setTextColor(Color.parseColor(whiteColor));
                temptext.setText(tRandomNumber + sizeUnit);
                temptext.setTextColor(Color.parseColor(whiteColor));
                residuetext.setText(rRandomNumber + sizeUnit);
                residuetext.setTextColor(Color.parseColor(whiteColor));
                systemtext.setText(sRandomNumber + sizeUnit);
                systemtext.setTextColor(Color.parseColor(whiteColor));
            }else{
                // Cleaned state: the done animation is played at once, and every category shows
                // zeroSize.
                animation_view.setAnimation("done.json");
                animation_view.playAnimation();
                mainbutton.setBackgroundResource(R.drawable.blue_rounded_bg);
                maintext.setText("Files Cleaned");
                maintext.setTextColor(Color.parseColor(whiteColor));
                cachetext.setText(zeroSize);
                cachetext.setTextColor(Color.parseColor(whiteColor));
                temptext.setText(zeroSize);
                temptext.setTextColor(Color.parseColor(whiteColor));
                residuetext.setText(zeroSize);
                residuetext.setTextColor(Color.parseColor(whiteColor));
                systemtext.setText(zeroSize);
                systemtext.setTextColor(Color.parseColor(whiteColor));
            }

            // Reads the flag again on each tap instead of trusting the onCreate branch, so a
            // second tap after cleaning reaches the toast instead of starting JunkActivity again.
            mainbutton.setOnClickListener(v -> {
                String status= sharedpreferences.getString("junk",junkDefault);
                if (status.equals("1")) {
                    Intent mIntent = new Intent(JunkCleanerActivity.this,JunkActivity.class);
                    // The total is passed as a String, for example "77", and not as an int extra.
                    mIntent.putExtra("junk", alljunk+"");
                    startActivity(mIntent);
                    // The handler is created on the main thread, so this block runs on the UI
                    // thread two seconds after JunkActivity is started. It changes this screen
                    // behind that activity, so the user sees the cleaned state on return.
                    new Handler().postDelayed(() -> {
                        animation_view.setAnimation("done.json");
                        animation_view.playAnimation();
                        mainbutton.setBackgroundResource(R.drawable.blue_rounded_bg);
                        maintext.setText(getString(R.string.label_junk_cleaner));
                        maintext.setTextColor(Color.parseColor(whiteColor));
                        cachetext.setText(zeroSize);
                        // Category sizes change to the colour #2499e0 in this path. When the
                        // cleaned state is reached through onCreate, they stay white.
                        cachetext.setTextColor(Color.parseColor("#2499e0"));
                        temptext.setText(zeroSize);
                        temptext.setTextColor(Color.parseColor("#2499e0"));
                        residuetext.setText(zeroSize);
                        residuetext.setTextColor(Color.parseColor("#2499e0"));
                        systemtext.setText(zeroSize);
                        systemtext.setTextColor(Color.parseColor("#2499e0"));

                        // commit writes synchronously, so the "0" flag is stored before the alarm
                        // is set and before the user can come back and tap again.
                        editor = sharedpreferences.edit();
                        editor.putString("junk","0");
                        editor.commit();
                        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                        Intent intent = new Intent(JunkCleanerActivity.this, AlaramJunk.class);
                        // Request code 0 together with FLAG_ONE_SHOT means the PendingIntent can
                        // be sent once. Each clean creates a new one aimed at AlaramJunk.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(JunkCleanerActivity.this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
                        // 600000 ms is ten minutes from the current wall-clock time. RTC_WAKEUP
                        // lets the alarm wake the device when it fires.
                        long futureInMillis = System.currentTimeMillis() + 600000;
                        alarmManager.set(AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent);
                    }, 2000);

                }else{
                    // Reached whenever the stored flag is anything other than "1".
                    Toast toast = Toast.makeText(JunkCleanerActivity.this, "No junk Files Need to Clean", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }catch (Exception ignored){}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared menu_main, which must define the rate, share and change_consent
        // items that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    /**
     * Closes this screen. No other state or timers belong to this activity, so nothing else needs
     * stopping.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.rate:
                // Rating needs the network. When offline, only the AllAdsKey.enableInternet
                // message is shown.
                if (AllAdsKey.isOnline(JunkCleanerActivity.this)) {
                    AllAdsKey.Rate(JunkCleanerActivity.this);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), AllAdsKey.enableInternet, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            case R.id.share:
                AllAdsKey.share(JunkCleanerActivity.this);
                return true;

            case R.id.change_consent:
                // Fetches consent status for the listed publisher ids, with a progress dialog
                // shown until either callback dismisses it.
                if (AllAdsKey.isOnline(JunkCleanerActivity.this)) {
                    final ProgressDialog progressDialog = new ProgressDialog(JunkCleanerActivity.this);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.show();
                    ConsentInformation consentInformation = ConsentInformation.getInstance(JunkCleanerActivity.this);
                    String[] publisherIds = {"pub-0000000000000000"};
                    consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                        @Override
                        public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                            ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
                            // The consent form is shown only for requests located in the EEA or at
                            // an unknown location. Everyone else gets the AllAdsKey.notEuUser
                            // message.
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
            // The toolbar's up arrow, enabled in onCreate, closes the activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
