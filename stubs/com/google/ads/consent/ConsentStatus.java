// Stand-in for the Google consent SDK, which no registry here serves: the status it stores.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
