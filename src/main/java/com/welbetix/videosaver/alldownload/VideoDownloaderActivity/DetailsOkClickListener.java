/*
 * Dialog button listener whose onClick is empty, so pressing the button runs no code of its own.
 * It only keeps the VideoMenuItemClickListener passed at construction in the public final parent
 * field.
 */
package com.welbetix.videosaver.alldownload.VideoDownloaderActivity;

import android.content.DialogInterface;

public class DetailsOkClickListener implements DialogInterface.OnClickListener
{
    /**
     * Creates a dialog click listener that does nothing.
     */
    public DetailsOkClickListener(final VideoMenuItemClickListener parent)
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

    public final VideoMenuItemClickListener parent;
}
