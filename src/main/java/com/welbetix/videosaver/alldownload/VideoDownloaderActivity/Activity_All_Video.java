/*
 * Lists the videos in MediaStore's external video table, newest first, in a RecyclerView that
 * switches between a one-column list and a two-column grid, and fills a native ad slot sized from
 * the screen height. onCreate reads the videos into Model_Downloads objects, formatting date,
 * duration and size with the static helpers, and hands that same list to VideosAdapter. It then
 * measures the screen before requesting the ad, because the ad's media height is computed from
 * screenHeight. The static isListMode flag is shared by the activity and the adapter: the
 * view-switch methods set it and onCreateViewHolder reads it to pick the row layout. Tapping a row
 * plays the video, and the adapter also offers rename, delete and share actions that change the
 * shared list and ask the media scanner to rescan the file.
 */
package com.welbetix.videosaver.alldownload.VideoDownloaderActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.welbetix.videosaver.alldownload.R;
import com.welbetix.videosaver.alldownload.vd_appdetail;
import com.welbetix.videosaver.alldownload.videodownloaderModel.Model_Downloads;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Activity_All_Video extends AppCompatActivity implements View.OnClickListener 
{
    public Toolbar toolbar;

    /**
     * Holds the rows shown. loadVideos replaces it, and the same object is passed to
     * VideosAdapter, so removals and renames made by the adapter also change this list.
     */
    public ArrayList<Model_Downloads> videos = new ArrayList<>();
    /**
     * MediaStore columns requested by the query. readVideos looks up each column it needs by name
     * with getColumnIndexOrThrow, which throws if that column is absent from the cursor.
     */
    public String[] projection = {"_id", "_display_name", "title", "date_added", "duration", "resolution", "_size", "_data", "mime_type"};

    public ImageView gridButton;
    public ImageView menuButton;

    public RecyclerView recyclerView;
    public VideosAdapter adapter;
    public FrameLayout hybridAdContainer;

    /**
     * Static so the nested adapter can read it: true inflates the list row layout and false the
     * grid cell layout. Because it is static, it keeps its last value when the activity is created
     * again.
     */
    public static boolean isListMode = true;

    public int screenWidth = 0;
    public int screenHeight = 0;
    /**
     * Ad container height in units of a 1280-unit screen height; setupScreenMetrics scales it to
     * real pixels.
     */
    public final int adHeightBase = 420;
    /**
     * Chooses the media height in populateNativeAd: 0 gives a zero-height media area, and any
     * other value gives 168 of 1280 units of screen height.
     */
    public int mediaHeightFlag = 1;

    /**
     * Records the screen size in pixels for ad sizing, both here and in populateNativeAd, then
     * sets the ad container height. It needs setContentView to have run first, since it looks up
     * the hybridads view.
     */
    private void setupScreenMetrics() 
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        hybridAdContainer = (FrameLayout)findViewById(R.id.hybridads);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) hybridAdContainer.getLayoutParams();
        // Integer math, multiplied before dividing so the ratio is not truncated to zero. A
        // 1920-pixel-tall screen gives 1920 * 420 / 1280 = 630. The existing params object is
        // changed in place.
        params.height = screenHeight * adHeightBase/1280;
    }

    /**
     * Switches to a two-column grid. After this the grid icon is the visible toggle, and clicking
     * it returns to the list.
     */
    private void showGridView() 
    {
        menuButton.setVisibility(View.GONE);
        gridButton.setVisibility(View.VISIBLE);
        // Set before the adapter is attached again, because onCreateViewHolder reads this flag
        // whenever new item views are created.
        isListMode = false;
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Mirror of showGridView: one vertical column, with the menu icon shown as the toggle that
     * leads to the grid.
     */
    private void showListView() 
    {
        menuButton.setVisibility(View.VISIBLE);
        gridButton.setVisibility(View.GONE);
        isListMode = true;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Requests one native ad using the ad unit id from resources. Loading is asynchronous: on
     * success the ad view is built and placed into fl_adplaceholder, while failures are only
     * logged with the SDK error code.
     */
    private void loadNativeAd()
    {
        AdLoader.Builder builder = new AdLoader.Builder(this,
                getResources().getString(R.string.ad_native_admob_id));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd)
            {
                // The container's background is cleared and the placeholder frame is revealed only
                // once an ad has arrived; any previous ad view is then swapped for the new one.
                findViewById(R.id.hybridads).setBackgroundColor(Color.TRANSPARENT);
                FrameLayout frameLayout = (FrameLayout)findViewById(R.id.fl_adplaceholder);
                frameLayout.setVisibility(View.VISIBLE);
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView)getLayoutInflater().inflate(R.layout.ad_native_admob,
                        null);
                populateNativeAd(unifiedNativeAd, unifiedNativeAdView);
                frameLayout.removeAllViews();
                frameLayout.addView(unifiedNativeAdView);


            }
        });

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.w("ADMOB", "ADMOB -unified- native ads failed to load = " + errorCode);
            }
        });

        // Video ads start without sound.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.w("ADMOB", "ADMOB - native ads failed to load = " + errorCode);
            }

            @Override
            public void onAdClicked() {
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * iv_menu is the icon visible in list mode, so clicking it shows the grid; iv_grid is visible
     * in grid mode and brings back the list. Each branch hides the icon that was clicked.
     */
    @Override
    public void onClick(View view) 
    {
        if(view.getId() == R.id.iv_menu)
        {
            showGridView();
        }

        if(view.getId() == R.id.iv_grid)
        {
            showListView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloader_activity_all_video);

        // Videos are read before the adapter is created, because the adapter keeps a reference to
        // this list rather than loading its own.
        videos = loadVideos();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View view) 
            {
                finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.rv_video);
        menuButton = (ImageView) findViewById(R.id.iv_menu);
        gridButton = (ImageView) findViewById(R.id.iv_grid);
        menuButton.setOnClickListener(Activity_All_Video.this);
        gridButton.setOnClickListener(Activity_All_Video.this);
        // The adapter receives the list loaded above; showListView then attaches it with the
        // one-column layout.
        adapter = new VideosAdapter(Activity_All_Video.this, videos);
        showListView();

        // Screen metrics are taken before the ad request, so screenHeight is already set when
        // populateNativeAd sizes the media view.
        setupScreenMetrics();
        loadNativeAd();


        vd_appdetail.showInterstitial(Activity_All_Video.this);
    }

    /**
     * Queries MediaStore's external video table with no filter, newest first by date_added. The
     * result is also stored in the videos field. If the query returns null, the field's current
     * list is returned unchanged; on the first call from onCreate that list is empty.
     */
    public ArrayList<Model_Downloads> loadVideos() 
    {
        ContentResolver contentResolver = this.getContentResolver();
        Cursor cursor = contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor != null) 
        {
            videos = readVideos(cursor);
            // Closed only after readVideos has copied every row, since the models keep formatted
            // strings rather than cursor references.
            cursor.close();
        }
        return videos;
    }

    /**
     * Walks the cursor from its current position to the end, building one Model_Downloads per row.
     */
    private ArrayList<Model_Downloads> readVideos(Cursor cursor) 
    {
        ArrayList<Model_Downloads> videos = new ArrayList<>();
        while (cursor.moveToNext()) 
        {
            Model_Downloads video = new Model_Downloads();
            video.setFileName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));
            // date_added is in seconds, so it is multiplied by 1000 to get milliseconds before
            // formatting. A null value makes Long.parseLong throw.
            video.setDate(formatDate(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED))) * 1000));
            // Duration is passed as raw millisecond text; formatDuration turns a null into an
            // empty string.
            video.setFileDuration(formatDuration(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))));
            // Size in bytes, formatted with this activity's string resources.
            video.setFileSize(formatFileSize(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))), this));
            video.setFilePath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
            // The MIME type string is stored as the status type.
            video.setStatusType(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)));
            videos.add(video);
        }
        return videos;
    }

    /**
     * Static nested adapter: it holds the Context passed in rather than an implicit activity
     * reference, and builds rows from the static videoFileList.
     */
    public static class VideosAdapter extends RecyclerView.Adapter<Activity_All_Video.VideosAdapter.AllVideosHolder> 
    {
        public static final String LOG_TAG = "ShowDownloadsAdapter";
        /**
         * Static, so every VideosAdapter instance shares it, and constructing a new adapter
         * replaces the list for any existing one. It is the same object as the activity's videos
         * list, not a copy.
         */
        public static ArrayList<Model_Downloads> videoFileList;
        public Context context;

        public VideosAdapter(Context context, ArrayList<Model_Downloads> videos) 
        {
            this.context = context;
            videoFileList = videos;
        }

        /**
         * Static accessor used by the anonymous listeners below to reach the adapter's Context.
         */
        public static Context getContext(VideosAdapter adapter)
        {
            return adapter.context;
        }

        @Override
        public int getItemCount() 
        {
            return videoFileList.size();
        }

        /**
         * Static entry point to the private showDeleteDialog for callers that hold an adapter
         * reference.
         */
        public static void deleteVideoDialog(VideosAdapter adapter, String path, String title, int position)
        {
            adapter.showDeleteDialog(path, title, position);
        }

        /**
         * Every row uses view type 0, so the layout choice is made by isListMode in
         * onCreateViewHolder, not by view type.
         */
        @Override
        public int getItemViewType(int position) 
        {
            return 0;
        }

        @Override
        public Activity_All_Video.VideosAdapter.AllVideosHolder onCreateViewHolder(ViewGroup parent, int viewType) 
        {
            View view;
            if (isListMode) 
            {
                view = LayoutInflater.from(context).inflate(R.layout.downloader_item_download_video, parent, false);
            } 
            else 
            {
                view = LayoutInflater.from(context).inflate(R.layout.downloader_item_video_grid, parent, false);
            }
            return new Activity_All_Video.VideosAdapter.AllVideosHolder(view);
        }

        @Override
        public void onBindViewHolder(final Activity_All_Video.VideosAdapter.AllVideosHolder holder, final int position) 
        {
            if (getItemViewType(position) == 1) 
            {
                return;
            }

            holder.bind(videoFileList.get(position));
            // position is captured when the row is bound. The rename and delete code call
            // notifyDataSetChanged after changing the list, so rows are bound again with current
            // positions.
            holder.itemView.setOnClickListener(new View.OnClickListener() 
            {
                @Override
                public void onClick(View view) 
                {
                    playVideo(position,holder);
                }
            });

            // The overflow icon gets a VideoMoreClickListener built with this adapter, the bound
            // position and the holder.
            holder.getMoreIcon(holder).setOnClickListener(new VideoMoreClickListener(this, position, holder));

        }

        /**
         * Shows a non-cancelable dialog with a text field. OK renames the file within its own
         * directory, always to an .mp4 name, and updates the model at position. Any exception
         * while building the dialog is printed, and no dialog appears.
         */
        public void showRenameDialog(final String filepath, final int position)
        {
            try
            {
                final Dialog renameDialog = new Dialog(context);
                renameDialog.setContentView(R.layout.downloader_rename_file);
                renameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                renameDialog.setCancelable(false);
                Button btn_cancel = (Button) renameDialog.findViewById(R.id.btn_cancel1);
                final EditText et_inputfile = (EditText) renameDialog.findViewById(R.id.inputpdfname);
                Button btn_ok = (Button) renameDialog.findViewById(R.id.btn_ok1);
                btn_ok.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (renameDialog != null)
                        {
                            // The dialog closes on every OK press, before the name is checked, so
                            // a blank or taken name means the dialog must be opened again.
                            renameDialog.dismiss();
                        }
                        String newName = et_inputfile.getText().toString();
                        // Only the empty string is rejected. This return also skips hiding the
                        // keyboard at the end.
                        if (newName.equals(""))
                        {
                            Toast.makeText(getContext(VideosAdapter.this), "Name cannot be blank", Toast.LENGTH_LONG).show();
                            return;
                        }
                        File from = new File(filepath);
                        // Keeps everything up to and including the last slash. For
                        // /storage/Movies/a.mkv and the input clip, the target is
                        // /storage/Movies/clip.mp4.
                        String str = filepath.substring(0, filepath.lastIndexOf("/") + 1) + newName + ".mp4";
                        File to = new File(str);
                        // An existing target is never overwritten; the user only gets a message.
                        if (to.exists())
                        {
                            Toast.makeText(getContext(VideosAdapter.this), "File name already exists", Toast.LENGTH_LONG).show();
                        }
                        else
                        {
                            if (from.renameTo(to))
                            {
                                // The model is updated only when File.renameTo reports success, so
                                // the list keeps the old name if the rename fails.
                                videoFileList.get(position).setFileName(to.getName());
                                videoFileList.get(position).setFilePath(to.getPath());
                                VideosAdapter.this.notifyDataSetChanged();
                                Toast.makeText(getContext(VideosAdapter.this), "File renamed Successfull", Toast.LENGTH_LONG).show();
                                try
                                {
                                    // Asks the media scanner to index the new path. A failure here
                                    // is printed and does not undo the rename.
                                    getContext(VideosAdapter.this).sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(to)));
                                } catch (Exception e)
                                {
                                    e.printStackTrace();
                                }

                            }
                            else
                            {
                                Toast.makeText(getContext(VideosAdapter.this), "File can't be renamed.", Toast.LENGTH_LONG).show();
                            }
                        }

                        InputMethodManager inputManager = (InputMethodManager)
                                getContext(VideosAdapter.this).getSystemService(Context.INPUT_METHOD_SERVICE);

                        inputManager.hideSoftInputFromWindow(et_inputfile.getWindowToken(), 0);
                    }
                });

                btn_cancel.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (renameDialog != null)
                        {
                            renameDialog.dismiss();
                        }
                    }
                });

                renameDialog.show();

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Confirmation dialog titled with str. Delete removes the file and the entry at position
         * from the shared list, asks the media scanner to rescan the deleted path, and refreshes
         * all rows. Cancel runs no code of its own.
         */
        private void showDeleteDialog(final String path, String str, final int position) 
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(str);
            builder.setMessage("Selected videos will also be Deleted from Gallery.");
            builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() 
            {
                @Override
                public void onClick(DialogInterface dialog, int which) 
                {
                    File file = new File(path);
                    file.delete();
                    // Removal is by index, using the position captured when the row was bound.
                    videoFileList.remove(position);
                    getContext(VideosAdapter.this).sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    VideosAdapter.this.notifyDataSetChanged();
                    Toast.makeText(getContext(VideosAdapter.this), "Video Delete Successfully", Toast.LENGTH_SHORT).show();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                }
            });
            builder.create().show();
        }

        public void shareVideo(String filePath) 
        {
            Uri image_uri;
            File recievedFile = new File(filePath);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) 
            {
                image_uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", recievedFile);
            } 
            else 
            {
                image_uri = Uri.parse("file://" + filePath);
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/mp4");
            shareIntent.putExtra(Intent.EXTRA_STREAM, image_uri);
            context.startActivity(Intent.createChooser(shareIntent, "Share Video"));
        }

        /**
         * Opens the app's own player only for files whose extension maps to a known MIME type. The
         * static VideoPlay_Activity.type is set to 2 before starting it, and the path and position
         * go in the videoplay and pos extras.
         */
        public final void playVideo(int position, final AllVideosHolder holder) 
        {
            File videofile = new File(videoFileList.get(position).getFilePath());
            if (getMimeType(videofile) == null)
            {
                Toast.makeText(context, "Video/picture badly formatted", Toast.LENGTH_SHORT).show();

            }
            else
            {
                VideoPlay_Activity.type = 2;
                context.startActivity(new Intent(context,VideoPlay_Activity.class).putExtra("videoplay", videoFileList.get(position).getFilePath()).putExtra("pos", position));
              }
        }

        /**
         * Takes the MIME type from the file's extension alone, not its content. a.mp4 gives
         * video/mp4, while a name with no extension or an unknown one gives null.
         */
        public static String getMimeType(File file) 
        {
            String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }

        /**
         * Inner, non-static class, so openVideo can reach its adapter through VideosAdapter.this.
         */
        public class AllVideosHolder extends RecyclerView.ViewHolder 
        {
            public ImageView thumbnail;
            public TextView fileSizeText;
            public TextView titleText;
            public ImageView moreIcon;

            public AllVideosHolder(View itemView) 
            {
                super(itemView);
                bindViews(itemView);
            }

            public ImageView getMoreIcon(AllVideosHolder holder) 
            {
                return holder.moreIcon;
            }

            /**
             * Glide loads the video file into the thumbnail, showing play_but until it finishes.
             * The more icon is made visible on every bind.
             */
            public void bind(Model_Downloads video) 
            {
                Glide.with(itemView.getContext())
                        .load(new File(video.getFilePath()))
                        .placeholder(R.drawable.play_but)
                        .into(thumbnail);

                titleText.setText(video.getFileName());
                fileSizeText.setText(video.getFileSize());
                moreIcon.setVisibility(View.VISIBLE);
            }

            /**
             * Both row layouts must provide these four ids. A missing one leaves its field null,
             * and bind then fails.
             */
            private void bindViews(View view) 
            {
                fileSizeText = (TextView) view.findViewById(R.id.tvFileSizeItem);
                titleText = (TextView) view.findViewById(R.id.tvStatusTitleItemList);
                thumbnail = (ImageView) view.findViewById(R.id.imgStatusThumbItemList);
                moreIcon = (ImageView) view.findViewById(R.id.imgIcmore);
            }

            /**
             * Opens the file in another app through ACTION_VIEW with a FileProvider content URI.
             * The read-permission flag lets the receiving app open that URI.
             */
            public void openVideo(String filePath) 
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String packageName = getContext(VideosAdapter.this).getApplicationContext().getPackageName();
                intent.setDataAndType(FileProvider.getUriForFile(getContext(VideosAdapter.this), (packageName + ".provider"), new File(filePath)), "video/mp4");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                getContext(VideosAdapter.this).startActivity(intent);
            }
        }
    }

    /**
     * Formats epoch milliseconds in the device's default time zone with a 12-hour clock and no
     * AM/PM marker. Locale.US keeps the digits ASCII.
     */
    public static String formatDate(long millis)
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyy hh:mm:ss", Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Turns a millisecond string into seconds, minutes:seconds or hours:minutes:seconds. Examples:
     * 45000 gives 45s; 125000 gives s = 125 and m = 2, so 02:05; 3725000 gives s = 3725 and m =
     * 62, so 01:02:05. Hours of 100 or more print in full, and non-numeric text makes
     * Long.parseLong throw.
     */
    public static String formatDuration(String durationStr) 
    {
        if (durationStr == null) 
        {
            return "";
        }
        long duration = Long.parseLong(durationStr.trim());
        long s = (long) Math.floor(duration / 1000);
        if (s <= 59) 
        {
            return padTwoDigits((int) s) + "s";
        }
        long m = (long) Math.floor(s / 60);
        if (m <= 59) 
        {
            return padTwoDigits((int) m) + ":" + padTwoDigits((int) (s % 60));
        }
        return padTwoDigits((int) Math.floor(m / 60)) + ":" + padTwoDigits((int) (m % 60)) + ":" + padTwoDigits((int) (s % 60));
    }

    /**
     * Adds a leading zero below 10: 7 gives 07, and 12 stays 12.
     */
    public static String padTwoDigits(int number) 
    {
        return number < 10 ? "0" + number : number + "";
    }

    /**
     * Picks the largest binary unit the size reaches, with each threshold exclusive: 1023 stays in
     * bytes, 1024 becomes 1.0 in the KiB string, and 1572864 becomes 1.5 in the MiB string. The
     * number is passed as a Double, so the resource strings decide the precision. A null context
     * yields an empty string.
     */
    public static String formatFileSize(long size, Context context) 
    {
        if (context == null) 
        {
            return "";
        }
        if (size < 1024) 
        {
            return String.format(context.getString(R.string.app_size_b), new Object[]{Double.valueOf(size)});
        } else if (size < Math.pow(1024.0d, 2.0d)) 
        {
            return String.format(context.getString(R.string.app_size_kib), new Object[]{Double.valueOf(size / 1024.0d)});
        } else if (size < Math.pow(1024.0d, 3.0d)) 
        {
            return String.format(context.getString(R.string.app_size_mib), new Object[]{Double.valueOf(size / Math.pow(1024.0d, 2.0d))});
        } else
            {
                return String.format(context.getString(R.string.app_size_gib), new Object[]{Double.valueOf(size / Math.pow(1024.0d, 3.0d))});
            }
    }

    /**
     * Fills the freshly inflated ad layout from the loaded ad. It relies on screenHeight already
     * having been set by setupScreenMetrics.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
            }
        });

        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.ad_image);

        int h = 0;
        if (mediaHeightFlag == 0)
        {
            h = 0;
        }
        else
        {
            h = 168;
        }
        // With mediaHeightFlag 1 and a 1920-pixel-tall screen, this is 168 * 1920 / 1280 = 252
        // pixels. The value is applied to both the media view and the image view, and the casts
        // require both to sit inside a LinearLayout.
        int height = h * screenHeight / 1280;
        String message = ">>>>>media view size  = " + height;

        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        ((LinearLayout.LayoutParams)layoutParams).height = height;

        layoutParams = mainImageView.getLayoutParams();
        ((LinearLayout.LayoutParams)layoutParams).height = height;

        // Apps can check the VideoController's hasVideoContent property to determine if the
        // NativeAd has a video asset.
        if (vc.hasVideoContent()) {
            // Video ads show in the MediaView and hide the still image. Otherwise the first image,
            // if any, fills the image view and the MediaView is hidden.
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
            vc.getAspectRatio();
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAd.getImages();
            if (images.size() > 0) {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }
        }

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets may be missing, so check before trying to display them.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }



        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Register the populated view with this native ad.
        adView.setNativeAd(nativeAd);
    }
}
