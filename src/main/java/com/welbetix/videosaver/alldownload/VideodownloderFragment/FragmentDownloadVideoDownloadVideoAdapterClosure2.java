package com.welbetix.videosaver.alldownload.VideodownloderFragment;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.welbetix.videosaver.alldownload.R;

public class FragmentDownloadVideoDownloadVideoAdapterClosure2 implements View.OnClickListener {
    public final Fragment_Download_Video.Download_VideoAdapter adapter;
    public final int position;
    public final Fragment_Download_Video.Download_VideoAdapter.WA_StatusViewHolder holder;

    public FragmentDownloadVideoDownloadVideoAdapterClosure2(Fragment_Download_Video.Download_VideoAdapter download_VideoAdapter, int i, Fragment_Download_Video.Download_VideoAdapter.WA_StatusViewHolder wA_StatusViewHolder) {
        this.adapter = download_VideoAdapter;
        this.position = i;
        this.holder = wA_StatusViewHolder;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(Fragment_Download_Video.Download_VideoAdapter.getAdapterContext(this.adapter), view, 0);
        popupMenu.setOnMenuItemClickListener(new FragmentDownloadVideoDownloadVideoAdapterClosure2x1(this));
        popupMenu.inflate(R.menu.downloader_video_item_popup);
        popupMenu.show();
    }
}
