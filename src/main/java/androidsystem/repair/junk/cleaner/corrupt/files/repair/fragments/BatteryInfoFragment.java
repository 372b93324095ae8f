/*
 * Reads the last battery broadcast each time the view is built and turns its extras into labelled
 * rows. The name and source helpers map integer codes to words. For codes they do not know, name
 * falls back to the first table entry and source falls back to "Battery".
 */
package androidsystem.repair.junk.cleaner.corrupt.files.repair.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.Arrays;
import java.util.List;

/** The battery, read from the sticky ACTION_BATTERY_CHANGED broadcast. */
public class BatteryInfoFragment extends InfoFragment {
    // Indexed by the BatteryManager BATTERY_STATUS_* and BATTERY_HEALTH_* values.
    private static final String[] STATUS = {"Unknown", "Unknown", "Charging", "Discharging", "Not charging", "Full"};
    /**
     * Codes 1 to 7 follow the BatteryManager health constants. Index 0 has no constant and is the
     * entry name falls back to.
     */
    private static final String[] HEALTH = {"Unknown", "Unknown", "Good", "Overheat", "Dead", "Over voltage", "Failure", "Cold"};

    @Override
    List<String> rows(Context context) {
        // A null receiver registers nothing and returns the last sticky intent, so the rows are a
        // snapshot taken when the view is built.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        // Level becomes a percentage by integer division: level 42 of scale 100 gives 42, and
        // level 7 of scale 8 gives 700 / 8 = 87. The default scale of 100 keeps the division
        // defined when the extra is absent.
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Temperature arrives in tenths of a degree, so 315 becomes 31.5 °C, as InfoScreensTest
        // expects. Status and health go through name.
        return Arrays.asList(
                "Level: " + level * 100 / scale + " %",
                "Status: " + name(STATUS, battery.getIntExtra(BatteryManager.EXTRA_STATUS, 0)),
                "Health: " + name(HEALTH, battery.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)),
                "Power source: " + source(battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)),
                "Temperature: " + battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f + " °C",
                "Voltage: " + battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) + " mV",
                "Technology: " + battery.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));
    }

    private static String name(String[] names, int value) {
        // Any code outside the table, negative or too large, maps to names[0]. For example, a
        // status of 9 shows "Unknown".
        return value >= 0 && value < names.length ? names[value] : names[0];
    }

    private static String source(int plugged) {
        // A value of 0 (on battery), or any value other than the three listed, gives "Battery".
        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                return "AC charger";
            case BatteryManager.BATTERY_PLUGGED_USB:
                return "USB";
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                return "Wireless";
            default:
                return "Battery";
        }
    }
}
