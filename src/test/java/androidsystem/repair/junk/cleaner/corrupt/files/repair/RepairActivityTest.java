/*
 * Robolectric tests for RepairActivity. The tests expect it to work through installed apps on the
 * thread held in its thread field, while its views update on the main thread. The tests install
 * three packages, then alternate idling the main looper with sleeping so both threads move forward
 * until the activity finishes itself. Finally they check the listed app labels, the three full
 * progress bars and their done marks.
 */
package androidsystem.repair.junk.cleaner.corrupt.files.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RepairActivityTest {

    @Before
    public void installApps() {
        for (int i = 1; i <= 3; i++) {
            PackageInfo app = new PackageInfo();
            app.packageName = "com.example.app" + i;
            app.applicationInfo = new ApplicationInfo();
            app.applicationInfo.packageName = app.packageName;
            app.applicationInfo.nonLocalizedLabel = "App " + i;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        }
    }

    @Test
    public void repairListsTheAppsFillsTheBarsAndFinishes() throws Exception {
        RepairActivity activity = Robolectric.buildActivity(RepairActivity.class).setup().get();
        assertEquals("Repairing System start", ShadowToast.getTextOfLatestToast());
        // Up to 300 rounds of 50 ms gives about 15 seconds before the finishing check fails. Each
        // sleep gives the worker thread time to post its next step.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(activity.isFinishing());
        // Joining with a timeout keeps a stuck worker from stalling the suite; the next line then
        // fails instead.
        activity.thread.join(2000);
        assertFalse(activity.thread.isAlive());
        // One more idle runs any view update the worker posted just before it ended.
        shadowOf(Looper.getMainLooper()).idle();

        // A set is used because only membership matters, not order or any other listed packages.
        Set<String> lines = new HashSet<>();
        LinearLayout result = activity.findViewById(R.id.scanner_result);
        for (int i = 0; i < result.getChildCount(); i++) {
            lines.add(((TextView) result.getChildAt(i)).getText().toString());
        }
        assertTrue(lines.toString(), lines.contains("Repairing : App 1") && lines.contains("Repairing : App 3"));
        for (int id : new int[]{R.id.pg1, R.id.pg2, R.id.pg3}) {
            ProgressBar bar = activity.findViewById(id);
            assertEquals(bar.getMax(), bar.getProgress());
        }
        for (int id : new int[]{R.id.img_done1, R.id.img_done2, R.id.img_done3}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals(activity.getString(R.string.textstatutandroid),
                ((TextView) activity.findViewById(R.id.text_statuandroid)).getText().toString());
    }

    @Test
    public void backStopsTheRepair() throws Exception {
        RepairActivity activity = Robolectric.buildActivity(RepairActivity.class).setup().get();
        // Back press right after setup must both finish the screen and let the worker end within
        // two seconds.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        activity.thread.join(2000);
        assertFalse(activity.thread.isAlive());
    }
}
