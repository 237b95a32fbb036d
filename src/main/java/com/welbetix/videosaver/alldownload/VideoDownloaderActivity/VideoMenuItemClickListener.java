/*
 * Handles a choice in one video row's popup menu. Every action reads the row's entry from the
 * adapter's static videoFileList at the position held by the VideoMoreClickListener that built the
 * menu, so that position must still index the list. Delete, rename and share go to the adapter,
 * open-with goes to the row holder, open starts the in-app player, and details builds a dialog
 * here.
 */
package com.welbetix.videosaver.alldownload.VideoDownloaderActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class VideoMenuItemClickListener
        implements PopupMenu.OnMenuItemClickListener
{
    public final VideoMoreClickListener clickListener;

    public VideoMenuItemClickListener(VideoMoreClickListener listener)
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
                // Hands the file's path, name and row position to the adapter's delete dialog.
                Activity_All_Video.VideosAdapter.deleteVideoDialog(clickListener.adapter,
                        Activity_All_Video.VideosAdapter.videoFileList.get(clickListener.position).getFilePath(),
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
                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                TextView tv_location = (TextView) view.findViewById(R.id.tv_location);
                TextView tv_size = (TextView) view.findViewById(R.id.tv_size);
                TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
                TextView tv_length = (TextView) view.findViewById(R.id.tv_length);
                tv_size.setText(Activity_All_Video.VideosAdapter.videoFileList.get(clickListener.position).getFileSize());
                tv_title.setText(Activity_All_Video.VideosAdapter.videoFileList.get(clickListener.position).getFileName());
                tv_name.setText(Activity_All_Video.VideosAdapter.videoFileList.get(clickListener.position).getFileName());
                tv_location.setText(Activity_All_Video.VideosAdapter.videoFileList.get(clickListener.position).getFilePath());
                // The date is the file's last-modified time on disk, formatted as day, short
                // month, year and 24-hour time in the device's default locale; the other fields
                // come from the list entry.
                tv_date.setText(new SimpleDateFormat("dd MMM yyyy HH:mm").format(file.lastModified()));
                tv_length.setText(Activity_All_Video.VideosAdapter.videoFileList.get(clickListener.position).getFileDuration());
                // This overrides the setCancelable(true) above, so the dialog closes only through
                // OK, and outside touches are disabled too.
                builder.setCancelable(false)
                        .setPositiveButton("OK", new DetailsOkClickListener(this));
                AlertDialog alertdialog = builder.create();
                alertdialog.setCanceledOnTouchOutside(false);
                alertdialog.show();
                // The button exists only once the dialog is shown, so its colour is set after
                // show().
                alertdialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(ContextCompat.getColor(Activity_All_Video.VideosAdapter.getContext(clickListener.adapter),
                        R.color.colorPrimary));
                break;
            }
            case R.id.action_open:
                // The static type is set before the player starts, so the player reads 2 on
                // launch; the path and position travel as the extras videoplay and pos.
                VideoPlay_Activity.type = 2;
                Activity_All_Video.VideosAdapter.getContext(clickListener.adapter)
                        .startActivity(new Intent(Activity_All_Video.VideosAdapter.getContext(clickListener.adapter),
                        VideoPlay_Activity.class)
                        .putExtra("videoplay", Activity_All_Video.VideosAdapter.videoFileList.get(clickListener.position).getFilePath())
                        .putExtra("pos", clickListener.position));
                break;
            case R.id.action_open_with:
            {
                clickListener.holder.openVideo(Activity_All_Video.VideosAdapter.videoFileList.get(clickListener.position).getFilePath());
                break;
            }
            case R.id.action_renameFile:
            {
                clickListener.adapter.showRenameDialog(Activity_All_Video.VideosAdapter.videoFileList.get(clickListener.position).getFilePath(), clickListener.position);
                break;
            }
            case R.id.add_share:
            {
                clickListener.adapter.shareVideo(Activity_All_Video.VideosAdapter.videoFileList.get(clickListener.position).getFilePath());
                break;
            }
            default:
                break;
        }
        // Every item, including unknown ones, reports the click as handled.
        return true;
    }
}
