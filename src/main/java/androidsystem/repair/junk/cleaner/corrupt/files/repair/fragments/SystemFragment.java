/*
 * Lists the Android release, SDK level, build ID, the security patch string, and the kernel
 * version taken from the os.version system property.
 */
package androidsystem.repair.junk.cleaner.corrupt.files.repair.fragments;

import android.content.Context;
import android.os.Build;

import java.util.Arrays;
import java.util.List;

/** The Android system the device runs. */
public class SystemFragment extends InfoFragment {

    @Override
    List<String> rows(Context context) {
        // Build.VERSION.SECURITY_PATCH exists only from API 23, so this row needs a minSdk of at
        // least 23.
        return Arrays.asList(
                "Android version: " + Build.VERSION.RELEASE,
                "SDK level: " + Build.VERSION.SDK_INT,
                "Build ID: " + Build.ID,
                "Security patch: " + Build.VERSION.SECURITY_PATCH,
                "Kernel version: " + System.getProperty("os.version"));
    }
}
