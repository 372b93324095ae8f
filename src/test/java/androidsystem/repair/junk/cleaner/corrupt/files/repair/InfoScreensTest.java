/*
 * Robolectric tests for three things: ShowInfoActivity choosing a fragment from its title, the
 * sensor list and its tap, and SensorInfoActivity's fields and live readings. Device data comes
 * from Robolectric's Build values and from shadows the tests seed first: a sticky battery
 * broadcast, and sensors added to the shadow SensorManager. Seeding must come before open, because
 * each fragment reads its rows only once, in onCreateView.
 */
package androidsystem.repair.junk.cleaner.corrupt.files.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidsystem.repair.junk.cleaner.corrupt.files.repair.fragments.BatteryInfoFragment;
import androidsystem.repair.junk.cleaner.corrupt.files.repair.fragments.DeviceFragment;
import androidsystem.repair.junk.cleaner.corrupt.files.repair.fragments.SOCFragment;
import androidsystem.repair.junk.cleaner.corrupt.files.repair.fragments.SensorFragment;
import androidsystem.repair.junk.cleaner.corrupt.files.repair.fragments.SystemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs the info screen through its full lifecycle with the given title, so the fragment has
     * already built its list when this returns.
     */
    private ShowInfoActivity open(String title) {
        Intent intent = new Intent(app, ShowInfoActivity.class).putExtra("title", title);
        return Robolectric.buildActivity(ShowInfoActivity.class, intent).setup().get();
    }

    /**
     * Reads rows back through the adapter rather than the drawn views, so rows outside the visible
     * area are still included.
     */
    private static List<String> rows(ShowInfoActivity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.list)).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(String.valueOf(adapter.getItem(i)));
        }
        return rows;
    }

    /**
     * Registers a named sensor with the shadow manager. Sensors added earlier come first in
     * getSensorList, which sets the order the list shows.
     */
    private Sensor addSensor(int type, String name) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensor).setName(name);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
        return sensor;
    }

    @Test
    public void eachTitleShowsItsFragmentWithDeviceValues() {
        // Only level, scale, status and temperature are set. The other extras fall back to the
        // fragment's defaults, so only rows built from these four are compared.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315));
        // Each case lists a few expected rows rather than all of them, so adding rows does not
        // break it. The battery values trace as 42 * 100 / 100 = 42 % and 315 / 10 = 31.5 °C.
        Object[][] cases = {
                {"SOC", SOCFragment.class, new String[]{"Hardware: " + Build.HARDWARE}},
                {"Device Info", DeviceFragment.class, new String[]{"Model: " + Build.MODEL}},
                {"System", SystemFragment.class, new String[]{"SDK level: " + Build.VERSION.SDK_INT}},
                {"Battery Status", BatteryInfoFragment.class, new String[]{"Level: 42 %", "Status: Charging", "Temperature: 31.5 °C"}}};
        for (Object[] c : cases) {
            ShowInfoActivity activity = open((String) c[0]);
            assertEquals(c[0], ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
            // Checks that the fragment in R.id.frame is exactly the class for this title, not a
            // subclass.
            assertEquals(c[1], activity.getSupportFragmentManager().findFragmentById(R.id.frame).getClass());
            // The failure message includes the title and every listed row, so a failure shows what
            // was actually on screen.
            assertTrue(c[0] + " " + rows(activity), rows(activity).containsAll(Arrays.asList((String[]) c[2])));
        }
    }

    @Test
    public void sensorsAreListedAndATapOpensThatSensor() {
        addSensor(Sensor.TYPE_ACCELEROMETER, "Accelerometer");
        addSensor(Sensor.TYPE_GYROSCOPE, "Gyroscope");
        ShowInfoActivity activity = open("Sensors");
        assertEquals(SensorFragment.class, activity.getSupportFragmentManager().findFragmentById(R.id.frame).getClass());
        // Order matters here: the list follows the order in which the sensors were added.
        assertEquals(Arrays.asList("Accelerometer", "Gyroscope"), rows(activity));

        ListView list = activity.findViewById(R.id.list);
        // Position 1 runs SensorFragment's listener as a tap on the second row. The null view is
        // enough, because the listener uses only the position.
        list.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SensorInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Sensor.TYPE_GYROSCOPE, started.getIntExtra(SensorInfoActivity.KEY_SENSOR_TYPE, -1));
    }

    @Test
    public void sensorInfoShowsPropertiesAndReadingsUntilCleared() {
        Sensor sensor = addSensor(Sensor.TYPE_ACCELEROMETER, "Accelerometer");
        // The maximum range is set so the range field has a known value. 19.6f prints as "19.6".
        shadowOf(sensor).setMaximumRange(19.6f);
        Intent intent = new Intent(app, SensorInfoActivity.class).putExtra(SensorInfoActivity.KEY_SENSOR_TYPE, Sensor.TYPE_ACCELEROMETER);
        SensorInfoActivity activity = Robolectric.buildActivity(SensorInfoActivity.class, intent).setup().get();
        assertEquals("Accelerometer", activity.txtSensorName.getText().toString());
        // The type field is expected to show the raw integer constant, not a name.
        assertEquals(String.valueOf(Sensor.TYPE_ACCELEROMETER), activity.txtType.getText().toString());
        assertEquals("19.6", activity.txtRange.getText().toString());

        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // These events reach only registered listeners, so the text check below also proves the
        // screen registered for the accelerometer during setup.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{0.1f, 9.8f, 0.2f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{0.0f, 9.7f, 0.3f}).build());
        // Each reading is written as its values, each followed by a space, then \r\n. New readings
        // are appended rather than replacing the text.
        assertEquals("0.1 9.8 0.2 \r\n0.0 9.7 0.3 \r\n", activity.textData.getText().toString());
        // Clearing must empty the reading text entirely.
        activity.txtClear.performClick();
        assertEquals("", activity.textData.getText().toString());
    }

    @Test
    public void sensorInfoWithoutTheSensorSaysNull() {
        // Without KEY_SENSOR_TYPE no sensor is found, so every property field and the reading area
        // must show these fixed texts.
        SensorInfoActivity activity = Robolectric.buildActivity(SensorInfoActivity.class).setup().get();
        for (TextView field : new TextView[]{activity.txtSensorName, activity.txtVendor, activity.txtVersion, activity.txtType,
                activity.txtRange, activity.txtResolution, activity.txtPower, activity.txtDelay}) {
            assertEquals("Null", field.getText().toString());
        }
        assertEquals("This Sensor Data is Null.", activity.textData.getText().toString());
    }

    @Test
    public void backLeavesTheInfoScreenOnlineAndOffline() {
        // Back press must finish the screen both online and offline. The two cases use separate
        // instances, because goOffline affects every screen opened after it.
        ShowInfoActivity online = open("SOC");
        online.onBackPressed();
        assertTrue(online.isFinishing());

        HomeAndMenuTest.goOffline();
        ShowInfoActivity offline = open("SOC");
        offline.onBackPressed();
        assertTrue(offline.isFinishing());
    }
}
