/*
 * Queues video downloads through the Android system download manager and reacts to the broadcast
 * it sends when a download finishes. The static startDownload builds a timestamped .mp4 name
 * inside a folder named after the app label and enqueues the request. A receiver instance's
 * onReceive looks up the finished download by the id in the broadcast. On success it posts a
 * notification, shows a toast and asks vd_appdetail to show an interstitial ad.
 */
package com.welbetix.videosaver.alldownload;

import android.Manifest;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.Toast;

import com.welbetix.videosaver.alldownload.videodownloaderModel.Model_Downloads;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class Video_Download_Manager extends BroadcastReceiver {

    public static final Map<Long, Model_Downloads> downloads = new LinkedHashMap();
    /**
     * Overwritten with the receiving context on every onReceive call, before the null checks.
     */
    public Context context;
    public static String appName;
    public final MyAppilcation application;
    /**
     * Used both for the notification builder and for the channel registered on Android O and
     * later, where a notification is only shown if a channel with this id exists.
     */
    public String channelId = "my_channel_id_02";

    public Video_Download_Manager(MyAppilcation application) {
        this.application = application;
    }

    /**
     * When url is null or WRITE_EXTERNAL_STORAGE is not granted, nothing is enqueued and no toast
     * appears, and the void return gives the caller no sign of it; appName is still refreshed
     * first.
     */
    public static void startDownload(String url, final String title, final Context context) {

        appName = context.getResources().getString(R.string.app_name);
        if (url != null && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Object downloadService = context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (downloadService instanceof DownloadManager) {
                long now = System.currentTimeMillis();
                // Example: title "clip" at time 1234 gives "clip - 1234.mp4"; the millisecond
                // suffix keeps repeated downloads of one title from sharing a name.
                String fileName = String.format("%s - %s.mp4", title, now);
                String subPath = new File(appName, fileName).getPath();
                String fullPath = Environment.getExternalStorageDirectory() + "/" + subPath;
                // The toast is shown before the storage check below, so it appears even when that
                // check skips the enqueue.
                Toast toast = Toast.makeText(context, "Download Start", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();
                DownloadManager manager = (DownloadManager) downloadService;
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

                String fileName1 = String.format("%s - %s.mp4", title, now);



                // The request is only enqueued when the public Downloads directory resolves to a
                // non-null path.
                if (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) != null) {

                    // mkdir creates a single folder level at the external storage root; if it
                    // fails, the request is still enqueued.
                    File mypath = new File(Environment.getExternalStorageDirectory(), appName);
                    if (!mypath.exists()) {
                        if (!mypath.mkdir()) {
                            new StringBuilder("Could not create '%s' directory").append(appName).toString();
                        }
                    }
                    String path = new File(appName, fileName1).getPath();
                    String f_name=new File(appName, fileName1).getName();
                    // getName drops the appName parent, so f_name equals fileName1 and the file
                    // lands in a public external folder named appName.
                    request.setDestinationInExternalPublicDir(appName, f_name);
                    // Lets the media scanner index the finished file so gallery and player apps
                    // can find it.
                    request.allowScanningByMediaScanner();
                    // The returned download id is not kept; onReceive instead reads the id from
                    // the completion broadcast.
                    manager.enqueue(request);
                }

            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if (context == null || intent == null) return;
        String action = intent.getAction();
        // A switch on a null String throws NullPointerException, so this relies on the broadcast
        // carrying an action.
        switch (action) {
            case DownloadManager.ACTION_DOWNLOAD_COMPLETE: {
                Object downloadService = context.getSystemService(Context.DOWNLOAD_SERVICE);
                if (downloadService instanceof DownloadManager) {
                    DownloadManager manager = (DownloadManager) downloadService;
                    // The default of 0 stands for a missing extra, and any id of 0 or less ends
                    // handling.
                    long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                    if (id <= 0) return;
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(id);
                    Cursor cursor = manager.query(query);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            // Only a successful status produces feedback; failed or other statuses
                            // end here without notice.
                            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                // The local URI is turned into a filesystem path so its last
                                // segment can serve as the notification title.
                                String path = Uri.parse(uriString).getPath();
                                String fileName = new File(path).getName();
                                NotificationManager mNotificationManager =
                                        (NotificationManager) context
                                                .getSystemService(Context.NOTIFICATION_SERVICE);
                                NotificationCompat.Builder mBuilder =
                                        new NotificationCompat.Builder(context, channelId)
                                                .setSmallIcon(R.drawable.icon_download)
                                                .setContentTitle(fileName)
                                                .setContentText("Download completed");
                                // Registering a channel whose id already exists does not create a
                                // duplicate, so repeating this on each completion is harmless.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    NotificationChannel channel = new NotificationChannel(channelId, "My Notifications", NotificationManager.IMPORTANCE_HIGH);
                                    mNotificationManager.createNotificationChannel(channel);
                                }
                                // The long id is cast to int, so each download gets its own
                                // notification unless two ids share the same low 32 bits.
                                int mNotificationId = (int) id;
                                mNotificationManager.notify(mNotificationId, mBuilder.build());
                                Toast toast = Toast.makeText(context, "Download completed", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                                toast.show();

                                // Shows an ad only if one is already loaded in vd_appdetail.
                                vd_appdetail.showInterstitial(context);
                            }
                        }
                    }
                }
                break;
            }
        }
    }


}
