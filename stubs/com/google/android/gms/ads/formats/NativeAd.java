/* Stand-in for Google Mobile Ads (not served by any registry here; an ad service is not rebuilt): a native ad's image asset. */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class NativeAd {

    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}
