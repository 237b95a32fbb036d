/*
 * Handles the OK button of the video details dialog: it holds the menu listener that built the
 * dialog and does nothing when clicked.
 */
package com.welbetix.videosaver.alldownload.VideodownloderFragment;

import android.content.DialogInterface;

public class DetailsOkClickListener implements DialogInterface.OnClickListener {

    public final VideoMenuItemClickListener listener;

    public DetailsOkClickListener(VideoMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
