/*
 * Opens the popup menu for one video row. It keeps the row's adapter, position and holder, and on
 * a click anchors the menu at the tapped view and hands itself to VideoMenuItemClickListener,
 * which reads those three fields to act on the chosen item.
 */
package com.welbetix.videosaver.alldownload.VideoDownloaderActivity;

import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.View;

import com.welbetix.videosaver.alldownload.R;

public class VideoMoreClickListener
        implements View.OnClickListener
{
    public final Activity_All_Video.VideosAdapter adapter;
    public final int position;
    public final Activity_All_Video.VideosAdapter.AllVideosHolder holder;

    public VideoMoreClickListener(Activity_All_Video.VideosAdapter adapter, int position,
            Activity_All_Video.VideosAdapter.AllVideosHolder holder)
    {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        PopupMenu popupmenu = new PopupMenu(Activity_All_Video.VideosAdapter.getContext(adapter), view, Gravity.NO_GRAVITY);
        popupmenu.setOnMenuItemClickListener(new VideoMenuItemClickListener(this));
        popupmenu.inflate(R.menu.downloader_video_item_popup);
        popupmenu.show();
    }
}
