package com.welbetix.videosaver.alldownload.VideoDownloaderActivity;

import android.content.DialogInterface;

public class ActivityAllVideoVideosAdapterClosure2x1x1 implements DialogInterface.OnClickListener
{
    /**
     * Creates a dialog click listener that does nothing.
     */
    public ActivityAllVideoVideosAdapterClosure2x1x1(final ActivityAllVideoVideosAdapterClosure2x1 parent)
    {
        this.parent = parent;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        /* No-op */
    }

    public final ActivityAllVideoVideosAdapterClosure2x1 parent;
}
