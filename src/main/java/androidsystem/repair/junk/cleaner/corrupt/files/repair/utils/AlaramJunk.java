/*
 * Marks junk as present again by storing "1" under "junk" in the "alex" preferences.
 * JunkCleanerTest fires the alarm and then expects the cleaner to show sizes again.
 */
package androidsystem.repair.junk.cleaner.corrupt.files.repair.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Fired a while after a clean: junk has gathered again. */
public class AlaramJunk extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.getSharedPreferences("alex", Context.MODE_PRIVATE).edit().putString("junk", "1").apply();
    }
}
