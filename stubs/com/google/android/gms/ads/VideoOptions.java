/* Stand-in for Google Mobile Ads (not served by any registry here; an ad service is not rebuilt): video options of a native ad. */
package com.google.android.gms.ads;

public class VideoOptions {

    public static class Builder {

        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
