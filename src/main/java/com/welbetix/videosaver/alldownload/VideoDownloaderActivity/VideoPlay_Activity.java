/*
 * Plays a local video file in a VideoView with play/pause, previous/next, a seek bar and time
 * labels, and shows a native ad in a scaled container. The static type field, set before the
 * activity starts, picks which list the "pos" extra indexes: 0 is the downloads adapter list, 1 is
 * the status file list and 2 is the all-videos list. The "videoplay" extra gives the first path,
 * and each preparation of the VideoView calls onPrepared, which sizes the seek bar, starts
 * playback and schedules the progress runnable. Next, previous and completion move position with
 * wrap-around and hand the new item to playDownload or playFile. Type 1 offers saving a copy to
 * external storage, while types 0 and 2 offer sharing.
 */
package com.welbetix.videosaver.alldownload.VideoDownloaderActivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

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
import com.welbetix.videosaver.alldownload.MyAppilcation;
import com.welbetix.videosaver.alldownload.R;
import com.welbetix.videosaver.alldownload.VideodownloderFragment.Fragment_Download_Video;
import com.welbetix.videosaver.alldownload.vd_appdetail;
import com.welbetix.videosaver.alldownload.videodownloaderModel.Model_Downloads;
import com.welbetix.videosaver.alldownload.videodownloaderWhatsappStatues.Whats_VideoFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Registers itself as click, completion, prepared, error and seek bar listener, so every callback
 * below reads and writes the same fields.
 */
public class VideoPlay_Activity extends AppCompatActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, SeekBar.OnSeekBarChangeListener {

    public String videoPath;
    public VideoView videoView;
    public ImageView down, iv_share, startpause, nextIv, prevIv, iv_return11;
    public TextView fileNameTv, currentTimeTv, durationTv;
    public SeekBar skbProgress;
    /**
     * Starts true because onPrepared starts playback by itself. The start/pause button toggles
     * from this flag rather than asking the VideoView.
     */
    public boolean isPlaying = true;
    public int duration = 0;
    public MediaPlayer player;
    /**
     * Static, so it is shared by every instance and must be set by the launching screen before
     * this activity is created. Values other than 0, 1 and 2 leave the title unset and
     * downloadList empty.
     */
    public static int type;
    /**
     * Index into the list chosen by type. Navigation wraps it at both ends, and it starts from the
     * "pos" extra.
     */
    public int position;
    public Model_Downloads currentDownload;
    public File currentFile;
    public FrameLayout adContainer;
    /**
     * Refreshes the seek bar and current time label, then reposts itself every 100 ms only while
     * the VideoView reports playing. The loop therefore stops after a pause or at the end, and the
     * resume button and onPrepared start it again.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (skbProgress != null) {
                skbProgress.setProgress(videoView.getCurrentPosition());
                currentTimeTv.setText(formatTime(VideoPlay_Activity.this, videoView.getCurrentPosition()));
            }

            if (videoView.isPlaying()) {
                skbProgress.postDelayed(runnable, 100);
            }

        }
    };
    /**
     * For types 0 and 2 this is assigned the adapter's own list object, not a copy, so it reflects
     * whatever that list holds at the time of each access.
     */
    public ArrayList<Model_Downloads> downloadList = new ArrayList<>();
    /**
     * Static entry point that formats milliseconds through the instance method, for callers that
     * hold only the activity reference.
     */
    public static String formatTime(VideoPlay_Activity playerActivity, long value) {
        return playerActivity.formatTimeMillis(value);

    }
    public int screenWidth = 0;
    public int screenHeight = 0;
    /**
     * Ad height in pixels for a 1280-pixel-high reference screen. setupAdLayout scales it to the
     * real screen height.
     */
    public final int baseAdHeight = 350;

    /**
     * Reads the display size into screenWidth and screenHeight, which bindAdViews later uses as
     * well, so this has to run before any ad is bound.
     */
    private void setupAdLayout() {
        DisplayMetrics ds = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(ds);
        screenWidth = ds.widthPixels;
        screenHeight = ds.heightPixels;
        adContainer = (FrameLayout) findViewById(R.id.hybridads);
        FrameLayout.LayoutParams containerParam = (FrameLayout.LayoutParams) adContainer.getLayoutParams();
        // Multiplies before dividing so integer division keeps precision. On a 1920-pixel-high
        // screen the height is 350 * 1920 / 1280 = 525.
        containerParam.height = (baseAdHeight * screenHeight) / 1280;
    }

    /**
     * Requests one unified native ad. When it loads, the hybridads background becomes transparent,
     * and the ad layout is inflated, filled by bindAdViews and placed as the only child of
     * fl_adplaceholder.
     */
    private void loadNativeAds() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.ad_native_admob_id));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                findViewById(R.id.hybridads).setBackgroundColor(Color.TRANSPARENT);
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                frameLayout.setVisibility(View.VISIBLE);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_native_admob, null);
                bindNativeAd(VideoPlay_Activity.this, unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                String message = "ADMOB -unified- native ads failed to load = " + errorCode;
            }
        };
        builder.withAdListener(adListener);
        // Ad video starts muted, so it does not compete with the audio of the video being played.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                String message = "ADMOB - native ads failed to load = " + errorCode;
            }

            @Override
            public void onAdClicked() {
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Sizes the media area, picks a video or a still image as the main asset, then fills the
     * headline, button, icon and advertiser views before attaching the ad.
     */
    private void bindAdViews(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {
        VideoController videoController = unifiedNativeAd.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
            }
        });
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImage = adView.findViewById(R.id.ad_image);
        // The media height is 140 on the 1280-pixel reference, or 0 when mediaViewEnabled is 0.
        // Scaled to a 1920-pixel screen that is 140 * 1920 / 1280 = 210.
        int mediaViewHeight = (mediaViewEnabled == 0) ? 0 : 140;
        mediaViewHeight=(mediaViewHeight * screenHeight) / 1280;
        String sizeMessage = ">>>>>media view size  = " + mediaViewHeight;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mediaView.getLayoutParams();
        lp.height = mediaViewHeight;
        // The image view gets the same height as the media view, so either asset fills the same
        // space.
        lp = (LinearLayout.LayoutParams) mainImage.getLayoutParams();
        lp.height = mediaViewHeight;

        // With video content the MediaView is registered and the image hidden. Otherwise the image
        // view is registered, the MediaView hidden, and the first image is shown only if the ad
        // has any.
        if (videoController.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImage.setVisibility(View.GONE);
            videoController.getAspectRatio();
        } else {
            adView.setImageView(mainImage);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = unifiedNativeAd.getImages();
            if (images.size() > 0)
                mainImage.setImageDrawable(images.get(0).getDrawable());
        }

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        // Icon and advertiser are optional assets, so their views are hidden when the ad has none,
        // and shown again when it has one.
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called after every asset view has been registered and filled, so the ad view is complete
        // when it is attached.
        adView.setNativeAd(unifiedNativeAd);

    }

    /**
     * Default 1 keeps the media area at its scaled height. 0 collapses it.
     */
    public int mediaViewEnabled = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloader_activity_video_play);
        String listMessage = "...............showdownloadList ::: " + Fragment_Download_Video.Download_VideoAdapter.downloads;
        player = new MediaPlayer();
        Intent intent = getIntent();
        videoPath = intent.getStringExtra("videoplay");
        // Missing "pos" falls back to 0, the first item of the selected list.
        position = intent.getIntExtra("pos", 0);

        videoView = (VideoView) findViewById(R.id.videoPlayer);
        iv_return11 = (ImageView) findViewById(R.id.iv_return11);
        fileNameTv = (TextView) findViewById(R.id.tv_title);
        down = (ImageView) findViewById(R.id.iv_down);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        currentTimeTv = (TextView) findViewById(R.id.tv_curr_time);
        durationTv = (TextView) findViewById(R.id.tv_total_time);
        skbProgress = (SeekBar) findViewById(R.id.sb_seek_bar);
        prevIv = (ImageView) findViewById(R.id.iv_action_pre);
        startpause = (ImageView) findViewById(R.id.iv_start_pause);
        nextIv = (ImageView) findViewById(R.id.iv_action_next);

        iv_return11.setOnClickListener(this);
        down.setOnClickListener(this);
        prevIv.setOnClickListener(this);
        nextIv.setOnClickListener(this);
        startpause.setOnClickListener(this);
        iv_share.setOnClickListener(this);

        videoView.setVideoPath(videoPath);
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);

        skbProgress.setOnSeekBarChangeListener(this);

        // Each branch reads the title from the list at position, so an index outside that list
        // throws IndexOutOfBoundsException here. Share is offered for downloaded files and save
        // for status files.
        if (type == 0) {
            downloadList = Fragment_Download_Video.Download_VideoAdapter.downloads;
            fileNameTv.setText(downloadList.get(position).getFileName());
            iv_share.setVisibility(View.VISIBLE);
            down.setVisibility(View.GONE);
        } else if (type == 1) {
            fileNameTv.setText(Whats_VideoFragment.videoRecyclerAdapter.videos.get(position).getName());
            down.setVisibility(View.VISIBLE);
            iv_share.setVisibility(View.GONE);
        } else if (type == 2) {
            downloadList = Activity_All_Video.VideosAdapter.videoFileList;
            fileNameTv.setText(downloadList.get(position).getFileName());
            iv_share.setVisibility(View.VISIBLE);
            down.setVisibility(View.GONE);

        }

        // Layout sizing comes first because bindAdViews, run when the ad loads, depends on
        // screenHeight.
        setupAdLayout();
        loadNativeAds();

        // nextInt(2) yields 0 or 1. With 0 and isChecked false, the rating dialog shows. Every
        // other path draws again and shows an interstitial on 1. That is a 1 in 4 chance of an
        // interstitial when isChecked is false, and 1 in 2 when it is true.
        int val = new Random().nextInt((1 - 0) + 1);
        String randomMessage = "randone nimber ads -  " + val;
        if (val == 0) {
            if (!MyAppilcation.isChecked()) {
                vd_appdetail.showRatingDialog(this);
            } else {
                val = new Random().nextInt((1 - 0) + 1);
                randomMessage = "randone nimber ads -  " + val;
                if (val == 1) {
                    vd_appdetail.showInterstitial(this);
                }
            }
        } else {
            val = new Random().nextInt((1 - 0) + 1);
            randomMessage = "randone nimber ads -  " + val;
            if (val == 1) {
                vd_appdetail.showInterstitial(this);
            }
        }
    }

    public void onClick(View v) {
        // Dispatches on the id of the tapped view, each id being one of the icons registered in
        // onCreate.
        switch (v.getId()) {
            case R.id.iv_return11:
                onBackPressed();
                break;
            case R.id.iv_start_pause:
                // Pausing stops the progress loop because the runnable only reposts while playing,
                // so resuming must post it again.
                if (isPlaying) {
                    this.pausePlayback();
                    isPlaying = false;
                } else {
                    this.resumePlayback();
                    skbProgress.postDelayed(runnable, 100);
                    isPlaying = true;
                }
                break;

            case R.id.iv_share:
                shareVideo();
                break;
            case R.id.iv_action_next:
                // Type 1 steps through the status files with playFile, and every other type steps
                // through downloadList with playDownload. With 5 items, position 4 wraps to 0.
                if (type == 1) {
                    if (position == Whats_VideoFragment.videoRecyclerAdapter.videos.size() - 1) {
                        position = 0;
                        playFile(Whats_VideoFragment.videoRecyclerAdapter.videos.get(position), position);
                    } else {
                        position++;
                        playFile(Whats_VideoFragment.videoRecyclerAdapter.videos.get(position), position);
                    }
                } else {
                    if (position == downloadList.size() - 1) {
                        position = 0;
                        playDownload(downloadList.get(position), position);
                    } else {
                        position++;
                        playDownload(downloadList.get(position), position);
                    }
                }
                break;

            // Stepping back from the first item wraps to the last. With 5 items, position 0
            // becomes 4.
            case R.id.iv_action_pre:
                if (type == 1) {
                    if (position == 0) {
                        position = Whats_VideoFragment.videoRecyclerAdapter.videos.size() - 1;
                        playFile(Whats_VideoFragment.videoRecyclerAdapter.videos.get(position), position);
                    } else {
                        position--;
                        playFile(Whats_VideoFragment.videoRecyclerAdapter.videos.get(position), position);
                    }
                } else {
                    if (position == 0) {
                        position = downloadList.size() - 1;
                        playDownload(downloadList.get(position), position);
                    } else {
                        position--;
                        playDownload(downloadList.get(position), position);

                    }
                }
                break;
            case R.id.iv_down:
                // A one-element array lets the dialog's anonymous listener replace the reference.
                // The file is the one at position when the save icon was tapped.
                final File[] statusFile = {Whats_VideoFragment.videoRecyclerAdapter.videos.get(position)};
                new AlertDialog.Builder(this)
                        .setTitle("Save Video")
                        .setMessage("Save this Video File ?")
                        .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                String path1 = statusFile[0].toString();
                                String fileName = statusFile[0].getName();
                                statusFile[0] = new File(path1);
                                // The target is the appName folder on external storage with the
                                // same file name. An existing file there is reported and left
                                // untouched.
                                boolean exists = new File(Environment.getExternalStorageDirectory() + File.separator + Activity_Main.appName + File.separator + fileName).exists();
                                if (exists) {
                                    Toast.makeText(VideoPlay_Activity.this, "File Alrady Exits.", Toast.LENGTH_SHORT).show();
                                } else {
                                    try {
                                        // An IOException is only logged, so the success toast
                                        // appears only when the copy finished without throwing.
                                        copyFile(statusFile[0], new File(Environment.getExternalStorageDirectory() + File.separator + Activity_Main.appName + File.separator + fileName), VideoPlay_Activity.this);
                                        Toast.makeText(VideoPlay_Activity.this, "Video Saved Successfully", Toast.LENGTH_SHORT).show();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }
                        })
                        .show();
                break;

        }

    }

    public void shareVideo() {
        Uri vid;
        File file = new File(this.videoPath);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            vid = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", file);
        } else {
            vid = Uri.parse("file://" + this.videoPath);

        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The MIME type is fixed to video/mp4 whatever the file's real format.
        intent.setType("video/mp4");
        intent.putExtra(Intent.EXTRA_STREAM, vid);
        this.startActivity(Intent.createChooser(intent, "Share Video"));

    }


    public void playVideo() {
        videoView.start();

    }

    /**
     * The icon shows pause while playing and play while paused, so it always shows the action the
     * next tap performs.
     */
    public void resumePlayback() {
        startpause.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pause_but));
        videoView.start();
    }

    public void pausePlayback() {
        startpause.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.play_but));
        videoView.pause();
    }

    /**
     * Auto-advance uses the same wrap-around as the next button. After the last item it returns to
     * the first, so playback keeps cycling through the list.
     */
    public void onCompletion(MediaPlayer mp) {
        if (type == 1) {
            if (position == Whats_VideoFragment.videoRecyclerAdapter.videos.size() - 1) {
                position = 0;
                playFile(Whats_VideoFragment.videoRecyclerAdapter.videos.get(position), position);
            } else {
                position++;
                playFile(Whats_VideoFragment.videoRecyclerAdapter.videos.get(position), position);
            }
        } else {
            if (position == downloadList.size() - 1) {
                position = 0;
                playDownload(downloadList.get(position), position);
            } else {
                position++;
                playDownload(downloadList.get(position), position);
            }
        }
    }

    /**
     * Runs for every newly set path, so the seek bar maximum and the duration label are refreshed
     * for each video. The first progress update comes after one second.
     */
    public void onPrepared(MediaPlayer mp) {
        duration = mp.getDuration();
        mp.setVolume(60, 60);
        skbProgress.setMax(mp.getDuration());
        skbProgress.postDelayed(runnable, 1000);
        durationTv.setText(formatTimeMillis(duration));
        playVideo();
    }

    /**
     * Produces zero-padded minutes and seconds with no hours field. For 125000 ms it gives 2
     * minutes and 5 seconds, "02:05". For 3725000 ms it gives "62:05".
     */
    private String formatTimeMillis(long duration) {

        StringBuffer buf = new StringBuffer();
        int second = (int) (duration % 60000 / 1000);
        int minute = (int) (duration / 60000);
        buf.append(String.format("%02d", minute)).append(":").append(String.format("%02d", second));
        return buf.toString();
    }

    /**
     * Returning false tells the player the error was not handled here, so the default handling
     * still applies.
     */
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * Seeks only for drags by the user. The runnable's own setProgress calls arrive with fromUser
     * false, so they do not cause seeks.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            videoView.seekTo(progress);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Creates missing parent folders and the destination file, copies src.length() bytes from
     * offset 0 through file channels, and asks the media scanner to index the new file so gallery
     * apps can list it.
     */
    public void copyFile(File src, File dst, Activity act)
            throws IOException {

        if (!dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }

        if (!dst.exists()) {
            dst.createNewFile();
        }

        try {
            FileInputStream fis = new FileInputStream(src);
            ReadableByteChannel rc = fis.getChannel();
            FileOutputStream out = new FileOutputStream(dst);
            FileChannel outC = out.getChannel();
            try {
                // Starts writing at offset 0 of the destination and copies at most the source
                // length in bytes.
                outC.transferFrom(rc, 0, src.length());

                Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scannerIntent.setData(Uri.fromFile(dst));
                act.sendBroadcast(scannerIntent);


                if (rc != null) {
                    rc.close();
                }
                outC.close();
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            // Any failure deletes the destination before rethrowing, so a partial or empty copy is
            // not later taken as an existing saved file by the save dialog.
            dst.delete();
            throw e;
        }
    }

    /**
     * Switches the VideoView to the download's path and updates the title. The caller has already
     * updated the position field, and the new preparation triggers onPrepared, which restarts the
     * progress loop.
     */
    public void playDownload(Model_Downloads download, int position) {
        this.currentDownload = download;
        this.videoPath = currentDownload.getFilePath();
        videoView.setVideoPath(videoPath);
        String fileName = currentDownload.getFileName();
        this.fileNameTv.setText(fileName);
        this.resumePlayback();

        // Keeps the play/pause toggle in step with the pause icon set by resumePlayback.
        this.isPlaying = true;
    }

    /**
     * The File counterpart of playDownload, used for the status list. The title comes from the
     * file name, not from a model object.
     */
    public void playFile(File file, int position) {
        this.currentFile = file;
        this.videoPath = currentFile.getPath();
        videoView.setVideoPath(videoPath);
        String fileName = currentFile.getName();
        this.fileNameTv.setText(fileName);
        this.resumePlayback();

        this.isPlaying = true;
    }

    /**
     * Prepares the separate player field asynchronously with music audio, reporting to the same
     * onPrepared callback. Setup exceptions are only logged.
     */
    private void prepareMediaPlayer(String path) {
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            player.setDataSource(path);
            player.prepareAsync();
            player.setOnPreparedListener(this);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static bridge that the ad-loaded listener calls to reach the private binding method on this
     * activity.
     */
    public static void bindNativeAd(VideoPlay_Activity activity, UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {
        activity.bindAdViews(unifiedNativeAd, adView);
    }
}
