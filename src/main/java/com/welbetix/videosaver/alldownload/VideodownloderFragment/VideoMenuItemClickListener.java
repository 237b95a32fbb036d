/*
 * Handles the items of a video row's overflow menu. Each action takes the adapter, view holder and
 * row position from the VideoMoreClickListener it was built with, and looks the item up in the
 * adapter's static downloads list, so that list must still hold the row at that position. Delete,
 * rename, share and open-with go back to the adapter or view holder, open starts
 * VideoPlay_Activity directly, and details builds an information dialog here.
 */
package com.welbetix.videosaver.alldownload.VideodownloderFragment;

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
import com.welbetix.videosaver.alldownload.VideoDownloaderActivity.VideoPlay_Activity;

import java.io.File;
import java.text.SimpleDateFormat;

public class VideoMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

   public final VideoMoreClickListener listener;

   public VideoMenuItemClickListener(VideoMoreClickListener listener) {
       this.listener = listener;
   }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Unknown item ids take no action, but the method still returns true, marking the click as
        // handled.
        switch (item.getItemId()) {
            case R.id.action_delete:
                // Goes through the static deleteVideo because showDeleteDialog is private; the
                // file name becomes the dialog title.
                Fragment_Download_Video.Download_VideoAdapter.deleteVideo(listener.adapter,
                        Fragment_Download_Video.Download_VideoAdapter.downloads.get(listener.position).getFilePath(),
                        Fragment_Download_Video.Download_VideoAdapter.downloads.get(listener.position).getFileName(),
                        listener.position);
                break;
            case R.id.action_details:
                LayoutInflater inflaterdil = LayoutInflater.from(Fragment_Download_Video.Download_VideoAdapter.getAdapterContext(listener.adapter));
                View convertViewdil = inflaterdil.inflate(R.layout.downloader_video_details, null);

                // Size, name, path and duration come from the cached list item, while the date is
                // read fresh from the file.
                File file1 = new File(Fragment_Download_Video.Download_VideoAdapter.downloads.get(listener.position).getFilePath());
                AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(Fragment_Download_Video.Download_VideoAdapter.getAdapterContext(listener.adapter));
                alertDialogBuilder2.setView(convertViewdil);
                alertDialogBuilder2.setCancelable(true);

                TextView tv_title = (TextView) convertViewdil.findViewById(R.id.tv_title);
                TextView tv_name = (TextView) convertViewdil.findViewById(R.id.tv_name);
                TextView tv_location = (TextView) convertViewdil.findViewById(R.id.tv_location);
                TextView tv_size = (TextView) convertViewdil.findViewById(R.id.tv_size);
                TextView tv_date = (TextView) convertViewdil.findViewById(R.id.tv_date);
                TextView tv_length = (TextView) convertViewdil.findViewById(R.id.tv_length);
                tv_size.setText(Fragment_Download_Video.Download_VideoAdapter.downloads.get(listener.position).getFileSize());
                tv_title.setText(Fragment_Download_Video.Download_VideoAdapter.downloads.get(listener.position).getFileName());
                tv_name.setText(Fragment_Download_Video.Download_VideoAdapter.downloads.get(listener.position).getFileName());
                tv_location.setText(Fragment_Download_Video.Download_VideoAdapter.downloads.get(listener.position).getFilePath());
                // Uses the default locale and a 24-hour clock; a missing file reports a
                // lastModified of 0.
                String dateString = new SimpleDateFormat("dd MMM yyyy HH:mm").format(file1.lastModified());
                tv_date.setText(dateString);
                tv_length.setText(Fragment_Download_Video.Download_VideoAdapter.downloads.get(listener.position).getFileDuration());
                // Overrides the earlier setCancelable(true), so only OK closes the dialog.
                alertDialogBuilder2
                        .setCancelable(false)
                        .setPositiveButton("OK", new DetailsOkClickListener(this));
                AlertDialog detailsDialog = alertDialogBuilder2.create();
                detailsDialog.setCanceledOnTouchOutside(false);
                detailsDialog.show();
                // getButton returns the button only after show(), which is why the color is set
                // afterwards.
                detailsDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(Fragment_Download_Video.Download_VideoAdapter.getAdapterContext(listener.adapter), R.color.colorPrimary));
                break;
            case R.id.action_open:
                // Same launch as the adapter's openVideo, but without its MIME-type check.
                VideoPlay_Activity.type=0;
                listener.adapter.context.startActivity(new Intent(listener.adapter.context, VideoPlay_Activity.class).putExtra("videoplay", Fragment_Download_Video.Download_VideoAdapter.downloads.get(listener.position).getFilePath()).putExtra("pos", listener.position));
                break;
            case R.id.action_open_with:
                listener.holder.openWith(Fragment_Download_Video.Download_VideoAdapter.downloads.get(listener.position).getFilePath());
                break;
            case R.id.action_renameFile:
                listener.adapter.showRenameDialog(Fragment_Download_Video.Download_VideoAdapter.downloads.get(listener.position).getFilePath(), listener.position);
                break;
            case R.id.add_share:
                listener.adapter.shareVideo(Fragment_Download_Video.Download_VideoAdapter.downloads.get(listener.position).getFilePath());
                break;

        }
        return true;
    }
}
