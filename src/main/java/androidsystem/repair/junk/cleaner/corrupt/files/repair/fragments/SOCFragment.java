/*
 * Lists the chip's hardware and board names, every ABI the device supports joined by commas, and
 * the processor count the runtime reports.
 */
package androidsystem.repair.junk.cleaner.corrupt.files.repair.fragments;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/** The chip the device runs on. */
public class SOCFragment extends InfoFragment {

    @Override
    List<String> rows(Context context) {
        // The count can change from one opening to the next, because availableProcessors reports
        // the processors available at the moment of the call.
        return Arrays.asList(
                "Hardware: " + Build.HARDWARE,
                "Board: " + Build.BOARD,
                "Supported ABIs: " + TextUtils.join(", ", Build.SUPPORTED_ABIS),
                "Cores: " + Runtime.getRuntime().availableProcessors());
    }
}
