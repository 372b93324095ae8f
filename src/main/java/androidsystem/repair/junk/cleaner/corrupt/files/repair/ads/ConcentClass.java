/*
 * Shows a two-button dialog and writes the choice into the consent SDK's ConsentInformation.
 * HomeAndMenuTest reads the choice back through ConsentInformation.getInstance.
 */
package androidsystem.repair.junk.cleaner.corrupt.files.repair.ads;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/** Asks for personalised or non-personalised ads and stores the answer. */
public class ConcentClass {
    /**
     * Must be an Activity context with an appcompat theme, because the androidx
     * AlertDialog.Builder needs one to show its window.
     */
    private final Context context;

    public ConcentClass(Context context) {
        this.context = context;
    }

    public void displayConsentForm() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        // Dismissing the dialog without pressing a button, by back press or an outside tap, leaves
        // the stored status unchanged.
        new AlertDialog.Builder(context)
                .setTitle("Ads")
                .setMessage("Show ads picked for you, or ads that are not personalised?")
                .setPositiveButton("Personalised", (dialog, which) -> consentInformation.setConsentStatus(ConsentStatus.PERSONALIZED))
                .setNegativeButton("Non-personalised", (dialog, which) -> consentInformation.setConsentStatus(ConsentStatus.NON_PERSONALIZED))
                .show();
    }
}
