// Stand-in for the ad network's native ads, which are not rebuilt here: it shows no ad.
package androidsystem.repair.junk.cleaner.corrupt.files.repair.ads;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class SmallNativeBanner {
    /**
     * Keeps none of its arguments and adds no view, so the container shows only what its layout
     * already holds.
     */
    public SmallNativeBanner(Activity activity, FrameLayout container, ImageView placeholder) {
    }
}
