/* Stand-in for Google Mobile Ads (not served by any registry here; an ad service is not rebuilt): a listener whose calls do nothing unless overridden. */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
