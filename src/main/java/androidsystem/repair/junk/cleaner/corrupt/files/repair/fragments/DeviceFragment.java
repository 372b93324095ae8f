/*
 * Lists fixed Build fields plus the screen size and density taken from the app's resources. All
 * values are read once, when the view is built.
 */
package androidsystem.repair.junk.cleaner.corrupt.files.repair.fragments;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Arrays;
import java.util.List;

/** The device and its screen. */
public class DeviceFragment extends InfoFragment {

    @Override
    List<String> rows(Context context) {
        // widthPixels and heightPixels follow the current orientation, so after a rotation the two
        // numbers appear swapped the next time the view is built.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Arrays.asList(
                "Manufacturer: " + Build.MANUFACTURER,
                "Brand: " + Build.BRAND,
                "Model: " + Build.MODEL,
                "Device: " + Build.DEVICE,
                "Product: " + Build.PRODUCT,
                "Screen: " + metrics.widthPixels + " x " + metrics.heightPixels + " px",
                "Density: " + metrics.densityDpi + " dpi");
    }
}
