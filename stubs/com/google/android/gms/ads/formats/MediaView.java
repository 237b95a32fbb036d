/* Stand-in for Google Mobile Ads (not served by any registry here; an ad service is not rebuilt): the view a native ad's video plays in, a plain FrameLayout. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
