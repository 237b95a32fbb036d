package com.welbetix.videosaver.alldownload.VideoDownloaderActivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.welbetix.videosaver.alldownload.R;

import java.io.File;
import java.text.SimpleDateFormat;

public class ActivityAllVideoVideosAdapterClosure2x1
        implements PopupMenu.OnMenuItemClickListener
{
    public final ActivityAllVideoVideosAdapterClosure2 clickListener;

    public ActivityAllVideoVideosAdapterClosure2x1(ActivityAllVideoVideosAdapterClosure2 listener)
    {
        clickListener = listener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuitem)
    {
        switch (menuitem.getItemId())
        {
            case R.id.action_delete:
            {
                ActivityAllVideoVideosAdapterClosure2 listener = clickListener;
                Activity_All_Video.VideosAdapter.deleteVideoDialog(listener.adapter,
                        Activity_All_Video.VideosAdapter.videoFileList.get(listener.position).getFilePath(),
                        Activity_All_Video.VideosAdapter.videoFileList.get(clickListener.position).getFileName(), clickListener.position);
                break;
            }
            case R.id.action_details:
            {
                View view = LayoutInflater.from(Activity_All_Video.VideosAdapter.getContext(clickListener.adapter))
                        .inflate(R.layout.downloader_video_details, null);
                File file = new File(Activity_All_Video.VideosAdapter.videoFileList.get(clickListener.position).getFilePath());
                AlertDialog.Builder builder = new AlertDialog.Builder(Activity_All_Video.VideosAdapter.getContext(clickListener.adapter));
                builder.setView(view);
                builder.setCancelable(true);
                TextView textview = (TextView) view.findViewById(R.id.tv_title);
                TextView textview1 = (TextView) view.findViewById(R.id.tv_name);
                TextView textview2 = (TextView) view.findViewById(R.id.tv_location);
                TextView textview3 = (TextView) view.findViewById(R.id.tv_size);
                TextView textview4 = (TextView) view.findViewById(R.id.tv_date);
                TextView textview5 = (TextView) view.findViewById(R.id.tv_length);
                textview3.setText(Activity_All_Video.VideosAdapter.videoFileList.get(clickListener.position).getFileSize());
                textview.setText(Activity_All_Video.VideosAdapter.videoFileList.get(clickListener.position).getFileName());
                textview1.setText(Activity_All_Video.VideosAdapter.videoFileList.get(clickListener.position).getFileName());
                textview2.setText(Activity_All_Video.VideosAdapter.videoFileList.get(clickListener.position).getFilePath());
                textview4.setText(String.valueOf((new SimpleDateFormat("dd MMM yyyy HH:mm")).format(Long.valueOf(file.lastModified()))));
                textview5.setText(Activity_All_Video.VideosAdapter.videoFileList.get(clickListener.position).getFileDuration());
                builder.setCancelable(false)
                        .setPositiveButton("OK", new ActivityAllVideoVideosAdapterClosure2x1x1(this));
                AlertDialog alertdialog = builder.create();
                alertdialog.setCanceledOnTouchOutside(false);
                alertdialog.show();
                alertdialog.getButton(-1)
                        .setTextColor(ContextCompat.getColor(Activity_All_Video.VideosAdapter.getContext(clickListener.adapter),
                        R.color.colorPrimary));
                break;
            }
            case R.id.action_open:
                VideoPlay_Activity.type = 2;
                Activity_All_Video.VideosAdapter.getContext(clickListener.adapter)
                        .startActivity(new Intent(Activity_All_Video.VideosAdapter.getContext(clickListener.adapter),
                        VideoPlay_Activity.class)
                        .putExtra("videoplay", Activity_All_Video.VideosAdapter.videoFileList.get(clickListener.position).getFilePath())
                        .putExtra("pos", clickListener.position));
                break;
            case R.id.action_open_with:
            {
                ActivityAllVideoVideosAdapterClosure2 listener = clickListener;
                listener.holder.openVideo(Activity_All_Video.VideosAdapter.videoFileList.get(listener.position).getFilePath());
                break;
            }
            case R.id.action_renameFile:
            {
                ActivityAllVideoVideosAdapterClosure2 listener = clickListener;
                listener.adapter.showRenameDialog(Activity_All_Video.VideosAdapter.videoFileList.get(listener.position).getFilePath(), clickListener.position);
                break;
            }
            case R.id.add_share:
            {
                ActivityAllVideoVideosAdapterClosure2 listener = clickListener;
                listener.adapter.shareVideo(Activity_All_Video.VideosAdapter.videoFileList.get(listener.position).getFilePath());
                break;
            }
            default:
                break;
        }
        return true;
    }
}
