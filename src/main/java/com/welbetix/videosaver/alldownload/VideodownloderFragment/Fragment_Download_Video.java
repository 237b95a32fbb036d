/*
 * Lists the files in the app's folder on external storage, newest first, and shows them in a
 * RecyclerView with play, rename, delete, share and open-with actions. onCreateView binds the
 * views and calls loadDownloads, which checks the write-storage permission (request code 123) and,
 * once it is granted, runs GetStatusesAsyncTask. The task's background step builds one
 * Model_Downloads per file with relative date, MIME type, formatted size and duration;
 * onPostExecute then hides the progress bar and hands the list to refreshList. The adapter keeps
 * its list in a static field that VideoMenuItemClickListener reads by position, so menu actions
 * depend on the most recently built adapter.
 */
package com.welbetix.videosaver.alldownload.VideodownloderFragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.welbetix.videosaver.alldownload.R;
import com.welbetix.videosaver.alldownload.VideoDownloaderActivity.Activity_Main;
import com.welbetix.videosaver.alldownload.VideoDownloaderActivity.VideoPlay_Activity;
import com.welbetix.videosaver.alldownload.videodownloaderModel.Model_Downloads;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class Fragment_Download_Video extends Fragment {
    public static final String SHOW_DOWNLOADS = "show_downloads";
    /**
     * Static, so it is shared by every instance; it is set to true in onCreateView and onStart.
     */
    public static boolean isVisible;

    /**
     * Points to the fragment whose view was created most recently.
     */
    public static Fragment_Download_Video instance;

    public RecyclerView recyclerView;
    public View rootView;
    public ProgressBar progressBar;
    public TextView emptyText;
    /**
     * Replaced with a new list on each scan in loadFiles; it is null until the first scan
     * finishes, and refreshList treats null the same as an empty list.
     */
    public ArrayList<Model_Downloads> downloads;
    public Download_VideoAdapter adapter;

    /**
     * Caches the first non-null context so background code and formatFileSize still get one after
     * super.getContext() starts returning null; while it is still null, each call asks super
     * again.
     */
    public Context cachedContext = null;
    @Override
    public Context getContext() {
        if (cachedContext == null) {
            cachedContext = super.getContext();
        }
        return cachedContext;
    }

    public Fragment_Download_Video() {
    }

    public static Fragment_Download_Video newInstance() {
        return new Fragment_Download_Video();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.downloader_fragment_downvideo, container, false);
        // Published as soon as the view exists, before the scan starts.
        instance = this;
        isVisible = true;

        recyclerView = rootView.findViewById(R.id.recyclerView);
        progressBar = rootView.findViewById(R.id.progressBar);
        emptyText = rootView.findViewById(R.id.tvNoDownloadsShowDownloads);

        // Starts the permission check and scan; the progress bar is hidden only in the task's
        // onPostExecute.
        loadDownloads();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only grantResults[0] is checked because a single permission is requested. Code 123 matches
     * the requests made in loadDownloads and PermissionRetryListener, and a grant starts a rescan.
     * A denial or an empty result, which is what a cancelled request delivers, shows the
     * permission message in emptyText for any request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 123:
                    new GetStatusesAsyncTask().execute();
                    break;
            }
        } else {
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("Please grant permission. To access your downloaded videos.");
        }
    }

    @Override
    public void onStart() {
        isVisible = true;
        super.onStart();
    }

    /**
     * Runs on the main thread from onPostExecute. An empty or null list swaps the recycler out for
     * the "No videos" text. Otherwise a new adapter is built on every call, and that also makes
     * this list the adapter's shared static list.
     */
    private void refreshList() {
        if (downloads == null || downloads.size() == 0) {
            emptyText.setText("No videos downloaded yet!");
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new Download_VideoAdapter(getContext(), downloads, SHOW_DOWNLOADS,0x00);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Converts milliseconds to whole seconds, so negatives become 0 and any part below a second is
     * dropped, then splits the seconds into hours, minutes and seconds. For example, 3,725,000 ms
     * is 3725 s: 1 hour, 62 % 60 = 2 minutes and 5 seconds. "%02d:%02d" drops the hours and gives
     * "02:05"; "%02d:%02d:%02d", an empty format or null gives "01:02:05". Any other format
     * receives all three values.
     */
    public static String formatDuration(String defaultFormat, long duration) {
        int totalSec = (int) ((duration <= 0L ? 0L : duration) / 1000L);
        Object[] format = new Object[3];
        format[2] = totalSec % 60;
        format[1] = totalSec / 60 % 60;
        format[0] = totalSec / 3600;
        if ("%02d:%02d".equals(defaultFormat)) {
            return String.format(defaultFormat, new Object[] { Integer.valueOf((int) format[1]), Integer.valueOf((int) format[2]) });
        }
        if ("%02d:%02d:%02d".equals(defaultFormat)) {
            return String.format(defaultFormat, new Object[] { Integer.valueOf((int) format[0]), Integer.valueOf((int) format[1]), Integer.valueOf((int) format[2]) });
        }
        return String.format(TextUtils.isEmpty(defaultFormat) ? "%02d:%02d:%02d" : defaultFormat, new Object[] { Integer.valueOf((int) format[0]), Integer.valueOf((int) format[1]), Integer.valueOf((int) format[2]) });
    }

    /**
     * Chooses the unit with binary thresholds: under 1024 bytes, under 1024², under 1024³, and
     * otherwise GiB. The value is passed as a double, so each string resource needs a
     * floating-point specifier. Example: 1,572,864 bytes is at least 1,048,576 (1024²) but under
     * 1024³, so it goes to the MiB branch as 1.5. A null context gives "".
     */
    public static String formatFileSize(long size, Context context) {
        if (context == null) {
            return "";
        }
        if (size < 1024L) {
            return String.format(context.getString(R.string.app_size_b), Double.valueOf(size));
        }
        else if (size < Math.pow(1024, 2)) {
            return String.format(context.getString(R.string.app_size_kib), Double.valueOf(size / 1024d));
        }
        else if (size < Math.pow(1024, 3)) {
            return String.format(context.getString(R.string.app_size_mib), (double) size / Math.pow(1024, 2));
        }
        else {
            return String.format(context.getString(R.string.app_size_gib), (double) size / Math.pow(1024, 3));
        }
    }

    /**
     * Renders the time relative to now, to the nearest minute, as text such as "5 minutes ago",
     * which the platform localizes.
     */
    public static String formatRelativeDate(long millis) {
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * Positive button of the rationale dialog: it repeats the permission request on the hosting
     * activity with code 123. The cast requires the fragment's context to be an Activity.
     */
    class PermissionRetryListener implements DialogInterface.OnClickListener {

        public PermissionRetryListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            ActivityCompat.requestPermissions((Activity) getContext(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    123);
        }
    }

    /**
     * Below Android 6.0, permissions are granted at install, so the scan starts at once. From 6.0
     * on, a granted permission starts the scan. Otherwise the code shows a rationale dialog when
     * the platform says one is due, or requests the permission directly with code 123. Until a
     * grant arrives nothing is scanned and the progress bar stays as it was.
     */
    public void loadDownloads() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            new GetStatusesAsyncTask().execute();
        } else {
            int checkPermission = getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                // already has permission
                new GetStatusesAsyncTask().execute();
            } else {
                // show an alert explaining why we need permission

                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Write external storage permission is required.");
                    builder.setTitle("Please grant permission");
                    builder.setPositiveButton("OK",
                            new PermissionRetryListener());
                    // A null listener means Cancel only dismisses the dialog.
                    builder.setNeutralButton("Cancel", null);
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    // request permission
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            123);
                }
            }
        }
    }

    /**
     * Runs the scan off the main thread. doInBackground fills the outer downloads field and
     * onPostExecute reads it on the main thread, so the list is shown only after a scan has fully
     * replaced it.
     */
    private class GetStatusesAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... voids) {
            // The folder is the external storage root followed by Activity_Main.appName; if the
            // folder is missing, listFiles returns null and the result is an empty list.
            File dir1 = new File(Environment.getExternalStorageDirectory().toString() + "/" + Activity_Main.appName);
            loadFiles(dir1);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            refreshList();
        }

        /**
         * Not recursive, because subfolders are skipped. Files are sorted by last-modified time,
         * newest first, before they are converted, so list order is the display order.
         */
        private void loadFiles(File f) {
            File[] fileList = f.listFiles();
            // Created before the listing is checked, so a null listing still leaves an empty,
            // non-null list for refreshList.
            downloads = new ArrayList<>();
            if (fileList != null) {
                System.out.println("Descending order.");
                Arrays.sort(fileList, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
            if (fileList != null) {
                for (File ff : fileList) {
                    if (ff.isDirectory())
                        continue;

                    Model_Downloads status = new Model_Downloads();
                    status.setFileName(ff.getName());
                    status.setDate(formatRelativeDate(ff.lastModified()));
                    String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(ff).toString());
                    // The MIME type is looked up from the extension and is null when the extension
                    // is unknown.
                    status.setStatusType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
                    status.setFilePath(ff.getAbsolutePath());

                    // Falls back to an empty size text if no context has been cached yet.
                    status.setFileSize(formatFileSize(ff.length(),getContext()));

                    //get file metadata
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    // Errors opening the file are caught and logged here instead of ending the
                    // scan.
                    try {
                        retriever.setDataSource(getContext(), Uri.fromFile(ff));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // Stays 0 when no duration is reported; formatDuration shows 0 as "00:00".
                    long timeInMilliseconds = 0;

                    if (duration != null) {
                        timeInMilliseconds = Long.parseLong(duration);
                    }

                    try {
                        // Release has its own try, so a failure there is logged and the item is
                        // still added.
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Uses the two-field minutes:seconds form, which leaves out the hours.
                    status.setFileDuration(formatDuration("%02d:%02d", timeInMilliseconds));
                        downloads.add(status);
                }
            }
        }
    }

    /**
     * Binds each Model_Downloads to a row with a thumbnail, name and size, and holds the rename,
     * delete, share and play actions. Its list is static, so it belongs to the newest adapter
     * built and is shared with VideoMenuItemClickListener, which indexes into it by position.
     */
    public static class Download_VideoAdapter extends RecyclerView.Adapter<Download_VideoAdapter.WA_StatusViewHolder> {


        public static final String TAG = "ShowDownloadsAdapter";
        /**
         * The constructor assigns the caller's list reference, so removals and edits made here
         * also change the fragment's downloads list, and each new adapter overwrites it for all
         * adapters.
         */
        public static ArrayList<Model_Downloads> downloads;
        public Context context;

        /**
         * Static accessor that the inner listeners and VideoMenuItemClickListener use to reach an
         * adapter's context.
         */
        public static Context getAdapterContext(Download_VideoAdapter dVA) {
            return dVA.context;
        }

        public Download_VideoAdapter(Context context, ArrayList<Model_Downloads> statuses, String type,int adapterType) {

            this.context = context;
            downloads = statuses;
        }


        @Override
        public int getItemViewType(int position) {
            // Every row uses view type 0.
            return 0x00;
        }

        @Override
        public int getItemCount() {
            return downloads.size();
        }

        @Override
        public WA_StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                default: {
                    View itemView = LayoutInflater.from(context).inflate(R.layout.downloader_item_download_video,
                            parent, false);
                    return new WA_StatusViewHolder(itemView);
                }
            }
        }

        /**
         * The click listeners capture the position at bind time. After a rename or delete,
         * notifyDataSetChanged rebinds every row, so the captured positions line up with the list
         * again.
         */
        @Override
        public void onBindViewHolder(final WA_StatusViewHolder holder, final int position) {
            if (getItemViewType(position) == 0x01) {
            } else {
                holder.bind(downloads.get(position));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openVideo(position, holder);
                    }
                });
                holder.moreButton.setOnClickListener(
                        new VideoMoreClickListener(Download_VideoAdapter.this, position, holder));
            }
        }


        /**
         * Static entry point for VideoMenuItemClickListener, a separate class that cannot call the
         * private showDeleteDialog; name becomes the dialog title.
         */
        public static void deleteVideo(Download_VideoAdapter adapter, String url, String name, int pos) {

            adapter.showDeleteDialog(url, name, pos);
        }

        /**
         * Shows a dialog that cannot be cancelled. The new name keeps the original folder and
         * always gets ".mp4", so "/storage/App/clip.mp4" with input "trip" becomes
         * "/storage/App/trip.mp4". A blank name, an existing target or a failed renameTo only
         * shows a toast. On success the list entry's name and path are updated, every row is
         * rebound and the media scanner is told about the new file. Any exception while building
         * the dialog is logged and no dialog appears.
         */
        public void showRenameDialog(final String filePath, final int position) {
            try {
                final Dialog renameDialog = new Dialog(context);
                renameDialog.setContentView(R.layout.downloader_rename_file);
                renameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                renameDialog.setCancelable(false);
                Button btncancel = (Button) renameDialog.findViewById(R.id.btn_cancel1);
                final EditText inputpdfname = (EditText) renameDialog.findViewById(R.id.inputpdfname);
                Button btnok = (Button) renameDialog.findViewById(R.id.btn_ok1);
                btnok.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("SdCardPath")
                    public void onClick(View v) {
                        if (renameDialog != null) {
                            // Dismissed first, so the dialog closes even when the name is
                            // rejected.
                            renameDialog.dismiss();
                        }
                        String newName = inputpdfname.getText().toString();
                        // Only the empty string counts as blank; a name made of spaces passes.
                        if (newName.equals("")) {
                            Toast.makeText(Download_VideoAdapter.getAdapterContext(Download_VideoAdapter.this), "Name cannot be blank", Toast.LENGTH_LONG).show();
                        } else {
                            File f = new File(filePath);
                            // The folder part runs up to and including the last '/'.
                            File file = new File(filePath.substring(0, filePath.lastIndexOf("/") + 1) + newName + ".mp4");
                            if (file.exists()) {
                                Toast.makeText(Download_VideoAdapter.getAdapterContext(Download_VideoAdapter.this), "File name already exists", Toast.LENGTH_LONG).show();
                            } else if (f.renameTo(file)) {
                                downloads.get(position).setFileName(file.getName());
                                downloads.get(position).setFilePath(file.getPath());
                                notifyDataSetChanged();
                                Toast.makeText(Download_VideoAdapter.getAdapterContext(Download_VideoAdapter.this), "File renamed Successfull", Toast.LENGTH_LONG).show();
                                try {
                                    Download_VideoAdapter.getAdapterContext(Download_VideoAdapter.this).sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(Download_VideoAdapter.getAdapterContext(Download_VideoAdapter.this), "File can't be renamed.", Toast.LENGTH_LONG).show();
                            }
                            // Runs only for non-blank names; the blank-name branch shows its toast
                            // without hiding the keyboard.
                            InputMethodManager imm = (InputMethodManager) Download_VideoAdapter.getAdapterContext(Download_VideoAdapter.this).getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(inputpdfname.getWindowToken(), 0);
                        }
                    }
                });
                btncancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (renameDialog != null) {
                            renameDialog.dismiss();
                        }
                    }
                });
                renameDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * On Delete, the file is deleted, the entry at the captured position is removed from the
         * shared list, the media scanner is asked to recheck the path, and every row is rebound.
         * The Cancel listener does nothing, so the dialog just closes.
         */
        private void showDeleteDialog(final String filePath, String tittle, final int position) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(tittle);
            builder.setMessage("Selected videos will also be Deleted from Gallery.");
            builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    File file = new File(filePath);
                    file.delete();
                    downloads.remove(position);
                    // Rescanning the path of the removed file asks the media store to update its
                    // record, matching the dialog's warning about the gallery.
                    Download_VideoAdapter.getAdapterContext(Download_VideoAdapter.this).sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    notifyDataSetChanged();
                    Toast.makeText(Download_VideoAdapter.getAdapterContext(Download_VideoAdapter.this), "Video Delete Successfully", Toast.LENGTH_SHORT).show();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
        }


        public void shareVideo(String path) {
            File file = new File(path);
            Uri uri;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            } else {
                uri = Uri.parse("file://" + path);
            }
            Intent videoshare = new Intent(Intent.ACTION_SEND);
            videoshare.setType("video/mp4");
            videoshare.putExtra(Intent.EXTRA_STREAM, uri);
            context.startActivity(Intent.createChooser(videoshare, "Share Video"));
        }

        /**
         * A null MIME type (an unknown extension) shows a toast instead of playing. Otherwise the
         * code sets VideoPlay_Activity.type to 0 before launching and passes the path as
         * "videoplay" and the row index as "pos".
         */
        public final void openVideo(int adapterPosition, WA_StatusViewHolder holder) {

            File file = new File(downloads.get(adapterPosition).getFilePath());

            String format = getMimeType(file);
            if (format == null) {
                Toast.makeText(context, "Video/picture badly formatted", Toast.LENGTH_SHORT).show();
            } else {
                VideoPlay_Activity.type = 0;
                context.startActivity(new Intent(context, VideoPlay_Activity.class).putExtra("videoplay", downloads.get(adapterPosition).getFilePath()).putExtra("pos", adapterPosition));
            }
        }

        /**
         * Same extension lookup as loadFiles; for example, "clip.mp4" gives "video/mp4".
         */
        public static String getMimeType(File file) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }

        public class WA_StatusViewHolder extends RecyclerView.ViewHolder {

            public TextView fileSizeText;
            public TextView titleText;
            public ImageView thumbnail;
            public ImageView moreButton;

            public WA_StatusViewHolder(View itemView) {
                super(itemView);
                initViews(itemView);
            }

            public void bind(Model_Downloads downloads) {
                // Glide decodes the thumbnail from the file itself and shows icon_download until
                // it loads.
                Glide.with(itemView.getContext())
                        .load(new File(downloads.getFilePath()))
                        .placeholder(R.drawable.icon_download)
                        .into(thumbnail);

                titleText.setText(downloads.getFileName());

                fileSizeText.setText(downloads.getFileSize());

                moreButton.setVisibility(View.VISIBLE);

            }

            private void initViews(View itemView) {
                fileSizeText = itemView.findViewById(R.id.tvFileSizeItem);
                titleText = itemView.findViewById(R.id.tvStatusTitleItemList);
                thumbnail = itemView.findViewById(R.id.imgStatusThumbItemList);
                moreButton = itemView.findViewById(R.id.imgIcmore);
            }

            /**
             * Hands the file to an app that views video/mp4, through a FileProvider content URI
             * with temporary read permission; unlike shareVideo it uses FileProvider on every
             * Android version. If no app can handle the intent, startActivity throws
             * ActivityNotFoundException.
             */
            public void openWith(String url) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                String packageName = getAdapterContext(Download_VideoAdapter.this).getApplicationContext().getPackageName();
                Uri uriInstance = FileProvider.getUriForFile(getAdapterContext(Download_VideoAdapter.this), packageName + ".provider", new File(url));
                intent.setDataAndType(uriInstance, "video/mp4");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                getAdapterContext(Download_VideoAdapter.this).startActivity(intent);

            }
        }


    }

}
