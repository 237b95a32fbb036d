package com.welbetix.videosaver.alldownload.VideodownloderFragment;

import android.content.DialogInterface;

public class DetailsOkClickListener implements DialogInterface.OnClickListener {

    public final FragmentDownloadVideoDownloadVideoAdapterClosure2x1 listener;

    public DetailsOkClickListener(FragmentDownloadVideoDownloadVideoAdapterClosure2x1 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
