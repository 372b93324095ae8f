/*
 * Lists every sensor by name and keeps the same list in a field. A tap at position n then opens
 * SensorInfoActivity with the type of the n-th sensor.
 */
package androidsystem.repair.junk.cleaner.corrupt.files.repair.fragments;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import androidsystem.repair.junk.cleaner.corrupt.files.repair.SensorInfoActivity;

import java.util.ArrayList;
import java.util.List;

/** Every sensor of the device by name; a tap opens that sensor's screen. */
public class SensorFragment extends InfoFragment {
    /**
     * Filled by rows during onCreateView and read by the click listener. Its order matches the
     * adapter's rows, which is what lets a list position index it.
     */
    List<Sensor> sensors;

    @Override
    List<String> rows(Context context) {
        sensors = ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).getSensorList(Sensor.TYPE_ALL);
        List<String> names = new ArrayList<>();
        for (Sensor sensor : sensors) {
            names.add(sensor.getName());
        }
        return names;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only the type is sent. For example, with Accelerometer then Gyroscope, a tap at position
        // 1 sends TYPE_GYROSCOPE, as InfoScreensTest checks.
        list.setOnItemClickListener((parent, item, position, id) -> startActivity(new Intent(getContext(), SensorInfoActivity.class)
                .putExtra(SensorInfoActivity.KEY_SENSOR_TYPE, sensors.get(position).getType())));
    }
}
