/*
 * Handles a tap on a video item's menu button. The tap opens a popup menu anchored to the tapped
 * view, and item choices go to a VideoMenuItemClickListener, which receives this object. That
 * listener can then read the adapter, the item position and the view holder captured at
 * construction.
 */
package com.welbetix.videosaver.alldownload.VideodownloderFragment;

import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.View;

import com.welbetix.videosaver.alldownload.R;

public class VideoMoreClickListener implements View.OnClickListener {
    public final Fragment_Download_Video.Download_VideoAdapter adapter;
    public final int position;
    public final Fragment_Download_Video.Download_VideoAdapter.WA_StatusViewHolder holder;

    public VideoMoreClickListener(Fragment_Download_Video.Download_VideoAdapter adapter, int position, Fragment_Download_Video.Download_VideoAdapter.WA_StatusViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The popup gets its context from the adapter through getAdapterContext, not from the
        // view.
        PopupMenu popupMenu = new PopupMenu(Fragment_Download_Video.Download_VideoAdapter.getAdapterContext(this.adapter), view, Gravity.NO_GRAVITY);
        popupMenu.setOnMenuItemClickListener(new VideoMenuItemClickListener(this));
        popupMenu.inflate(R.menu.downloader_video_item_popup);
        popupMenu.show();
    }
}
