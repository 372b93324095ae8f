/*
 * Robolectric tests for the junk cleaner's flow. Random sizes are shown, and a clean hands their
 * sum to JunkActivity, zeroes the sizes, stores "0" under "junk" and sets an alarm ten minutes
 * out. Later, AlaramJunk brings the junk back. The first test runs this whole sequence in one
 * method, because each step depends on the preference state the previous step left.
 */
package androidsystem.repair.junk.cleaner.corrupt.files.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidsystem.repair.junk.cleaner.corrupt.files.repair.utils.AlaramJunk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanerTest {
    /**
     * The four size views, in the same order as the ranges in shownJunk.
     */
    private static final int[] SIZE_VIEWS = {R.id.cachetext, R.id.temptext, R.id.residuetext, R.id.systemtext};

    private static JunkCleanerActivity open() {
        JunkCleanerActivity activity = Robolectric.buildActivity(JunkCleanerActivity.class).setup().get();
        // Idling first means anything the activity posted to fill in the sizes has run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(JunkCleanerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Checks the four sizes against the ranges they are drawn from and returns their sum. */
    private static int shownJunk(JunkCleanerActivity activity) {
        // The bounds are inclusive, so the sum shown in maintext lies between 5+10+15+10 = 40 and
        // 24+24+44+34 = 126 MB.
        int[][] ranges = {{5, 24}, {10, 24}, {15, 44}, {10, 34}};
        int sum = 0;
        for (int i = 0; i < SIZE_VIEWS.length; i++) {
            String size = text(activity, SIZE_VIEWS[i]);
            assertTrue(size, size.endsWith(" MB"));
            int mb = Integer.parseInt(size.replace(" MB", ""));
            assertTrue(size, mb >= ranges[i][0] && mb <= ranges[i][1]);
            sum += mb;
        }
        assertEquals(sum + " MB", text(activity, R.id.maintext));
        return sum;
    }

    @Test
    public void cleaningZeroesTheSizesAndSchedulesJunkToComeBack() {
        JunkCleanerActivity activity = open();
        int junk = shownJunk(activity);

        activity.findViewById(R.id.mainbutton).performClick();
        Intent done = shadowOf(activity).getNextStartedActivity();
        assertEquals(JunkActivity.class.getName(), done.getComponent().getClassName());
        // The cleaned amount travels as a string extra equal to the sum. For example, sizes of 7,
        // 12, 20 and 18 send "57".
        assertEquals(String.valueOf(junk), done.getStringExtra("junk"));

        // Two seconds of main-looper time let any work posted with a delay of up to two seconds
        // run before the sizes are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int id : SIZE_VIEWS) {
            assertEquals("0 MB", text(activity, id));
        }
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("0", app.getSharedPreferences("alex", Context.MODE_PRIVATE).getString("junk", null));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // 600000 ms is ten minutes. The five-second margin absorbs the time the test itself takes.
        assertTrue(Math.abs(alarm.triggerAtTime - System.currentTimeMillis() - 600000) < 5000);
        // The alarm's PendingIntent must target AlaramJunk, whose broadcast sets "junk" back to
        // "1".
        assertEquals(AlaramJunk.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        activity.findViewById(R.id.mainbutton).performClick();
        // A second clean while "junk" is "0" only shows a toast. A freshly opened cleaner then
        // shows "Files Cleaned" instead of sizes.
        assertEquals("No junk Files Need to Clean", ShadowToast.getTextOfLatestToast());
        assertEquals("Files Cleaned", text(open(), R.id.maintext));

        // Firing the alarm delivers the broadcast to AlaramJunk. After idling, a new cleaner must
        // show fresh sizes within the ranges again.
        shadowOf(alarms).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        shownJunk(open());
    }

    @Test
    public void junkActivityShowsTheAmountCleaned() {
        // The extra is passed as a string, matching how JunkActivity reads it with getStringExtra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JunkActivity.class).putExtra("junk", "57");
        JunkActivity activity = Robolectric.buildActivity(JunkActivity.class, intent).setup().get();
        assertEquals("57 MB Cleaned", ((TextView) activity.findViewById(R.id.txt_junk)).getText().toString());
    }
}
