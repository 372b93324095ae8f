/*
 * Shows the fixed properties of one device sensor and streams its live readings into a text view.
 * onCreate picks the sensor from an int extra, falling back to the light sensor when the extra is
 * absent, and fills eight labels from it, or with "Null" when the device has no such sensor. The
 * activity is its own listener: it registers in onResume and unregisters in onPause, so readings
 * arrive only while it is in the foreground, and each event appends one line to textData, which a
 * Clear view empties. When online it also shows an interstitial and a native banner, and the
 * options menu handles rate, share and a consent-update flow.
 */
package androidsystem.repair.junk.cleaner.corrupt.files.repair;

import android.app.ProgressDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class SensorInfoActivity extends AppCompatActivity implements SensorEventListener {

    /**
     * onCreate reads this extra as an int sensor type; when the extra is absent the light sensor
     * is used instead.
     */
    public static final String KEY_SENSOR_TYPE = "selected_sensor_type";
    Toolbar toolbar;
    TextView txtSensorName, txtVendor, txtVersion, txtType, txtRange, txtResolution, txtPower, txtDelay;
    TextView textData;
    TextView txtClear;
    ImageView banner;
    FrameLayout BannerContainer;
    ConcentClass concentClass;
    SensorManager mSensorManager;
    /**
     * Sensor shown and listened to; it is null when getDefaultSensor finds no sensor of the
     * requested type.
     */
    Sensor mCurrentSensor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor_info);

        // Ads are set up only when online, so BannerContainer and banner stay null offline.
        if (AllAdsKey.isOnline(SensorInfoActivity.this)) {
            InterstitialAds.ShowAd(this);
            BannerContainer = findViewById(R.id.MainContainer);
            banner = findViewById(R.id.img_square);
            new SmallNativeBanner(this, BannerContainer, banner);
        }

        // Kept in a field because the change_consent menu branch calls displayConsentForm on it
        // later.
        concentClass = new ConcentClass(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The up arrow enabled here arrives as android.R.id.home in onOptionsItemSelected, which
        // finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        txtSensorName = findViewById(R.id.txtSensorName);
        txtVendor = findViewById(R.id.txtVendor);
        txtVersion = findViewById(R.id.txtVersion);
        txtType = findViewById(R.id.txtType);
        txtRange = findViewById(R.id.txtRange);
        txtResolution = findViewById(R.id.txtResolution);
        txtPower = findViewById(R.id.txtPower);
        txtDelay = findViewById(R.id.txtDelay);
        textData = findViewById(R.id.textData);
        txtClear = findViewById(R.id.txtClear);

        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        Bundle extras = getIntent().getExtras();
        // The containsKey check matters because Bundle.getInt returns 0 for a missing key, which
        // would request sensor type 0 instead of the light-sensor default.
        if (extras != null && extras.containsKey(SensorInfoActivity.KEY_SENSOR_TYPE)) {
            int sensorType = extras.getInt(SensorInfoActivity.KEY_SENSOR_TYPE);
            // getDefaultSensor returns null when the device lacks this type, which the branch
            // below handles.
            mCurrentSensor = mSensorManager.getDefaultSensor(sensorType);
        } else {
            // Select light sensor by default
            mCurrentSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        }

        // Numeric properties are shown through String.valueOf, so a maximum range of 40000 appears
        // as "40000.0"; getMinDelay is in microseconds and is 0 for sensors that report only on
        // change.
        if (mCurrentSensor != null) {
            txtSensorName.setText(mCurrentSensor.getName());
            txtVendor.setText(mCurrentSensor.getVendor());
            txtVersion.setText(String.valueOf(mCurrentSensor.getVersion()));
            txtType.setText(String.valueOf(mCurrentSensor.getType()));
            txtRange.setText(String.valueOf(mCurrentSensor.getMaximumRange()));
            txtResolution.setText(String.valueOf(mCurrentSensor.getResolution()));
            txtPower.setText(String.valueOf(mCurrentSensor.getPower()));
            txtDelay.setText(String.valueOf(mCurrentSensor.getMinDelay()));
        } else {
            // With no sensor every label reads "Null" and textData gets a message in place of
            // readings.
            txtSensorName.setText("Null");
            txtVendor.setText("Null");
            txtVersion.setText("Null");
            txtType.setText("Null");
            txtRange.setText("Null");
            txtResolution.setText("Null");
            txtPower.setText("Null");
            txtDelay.setText("Null");
            textData.setText("This Sensor Data is Null.");
        }
        // Clear empties only the log; while the listener is registered, later events keep
        // appending to it.
        txtClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textData.setText("");
            }
        });
    }

    /**
     * Accuracy changes are ignored; only event values are displayed.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Each event becomes one line: every float in event.values followed by a space, then CRLF, so
     * values {1.5, 0.0, -9.8} append "1.5 0.0 -9.8 \r\n".
     */
    @Override
    public final void onSensorChanged(SensorEvent event) {
        StringBuilder s = new StringBuilder();
        for (float value : event.values) {
            s.append(value).append(" ");
        }
        s.append("\r\n");
        textData.append(s);
    }

    /**
     * Registration here is paired with the unregister in onPause, so events are delivered only
     * between resume and pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Register a listener for the sensor.
        mSensorManager.registerListener(this, mCurrentSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onPause() {
        // unregisterListener(this) detaches this listener from every sensor it was registered for.
        super.onPause();
        // Be sure to unregister the sensor when the activity pauses.
        mSensorManager.unregisterListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the click; any other id falls through to
        // super.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.rate:
                // Rating needs a connection; offline the user gets a centered long toast with the
                // enableInternet text.
                if (AllAdsKey.isOnline(this)) {
                    AllAdsKey.Rate(this);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), AllAdsKey.enableInternet, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            case R.id.share:
                AllAdsKey.share(this);
                return true;
            case R.id.change_consent:
                if (AllAdsKey.isOnline(this)) {
                    // The dialog stays up until one of the two consent callbacks dismisses it.
                    final ProgressDialog progressDialog = new ProgressDialog(SensorInfoActivity.this);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.show();
                    ConsentInformation consentInformation = ConsentInformation.getInstance(SensorInfoActivity.this);
                    // requestConsentInfoUpdate runs asynchronously, so the listener below fires
                    // later, not before this method returns true.
                    consentInformation.requestConsentInfoUpdate(new String[]{"pub-0000000000000000"}, new ConsentInfoUpdateListener() {
                        @Override
                        public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                            // User's consent status successfully updated.
                            if (ConsentInformation.getInstance(getApplicationContext()).isRequestLocationInEeaOrUnknown()) {
                                // Location in the EEA or unknown opens the consent form; any other
                                // location only gets the notEuUser toast.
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
                            // On failure the dialog is dismissed and the library's error
                            // description is shown as is.
                            Toast.makeText(getApplicationContext(), errorDescription, Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    // Offline the consent request is never sent; only the enableInternet toast
                    // appears.
                    Toast toast = Toast.makeText(getApplicationContext(), AllAdsKey.enableInternet, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
