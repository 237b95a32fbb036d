/* Stand-in for Google Mobile Ads (not served by any registry here; an ad service is not rebuilt): a blank ad has no video content. */
package com.google.android.gms.ads;

public class VideoController {

    /**
     * Callbacks are dropped, so onVideoEnd never fires here.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }

    public float getAspectRatio() {
        return 0f;
    }

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
