/*
 * Hosts the downloader's main screen: three bottom tabs (home, downloads, settings) swap fragments
 * into one frame under fixed tags, and the back button reads those tags to decide whether to close
 * the home browser, pop the back stack or finish. onCreate creates the storage folders, wires the
 * tabs, and can open a tab chosen by an int extra. The activity publishes itself and its
 * FragmentManager through static fields for other classes, and forwards one permission result to
 * the download fragment. It can also load a native ad whose container and media heights are scaled
 * from the screen height.
 */
package com.welbetix.videosaver.alldownload.VideoDownloaderActivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.welbetix.videosaver.alldownload.VideodownloderFragment.Fragment_Download_Video;
import com.welbetix.videosaver.alldownload.VideodownloderFragment.Fragment_Home;
import com.welbetix.videosaver.alldownload.VideodownloderFragment.Fragment_Setting;
import com.welbetix.videosaver.alldownload.vd_appdetail;

import java.io.File;
import java.util.List;

public class Activity_Main extends AppCompatActivity
        implements View.OnClickListener {



    /**
     * Sets the defaults: ads on, screen size unknown until sizeAdContainer measures it, 420 height
     * units for the ad container, and size mode 1, which gives the ad media 168 units.
     */
    public Activity_Main() {
        adEnabled = true;
        screenWidth = 0;
        screenHeight = 0;
        adHeightUnits = 420;
        mediaSizeMode = 1;
    }

    /**
     * Shown when storage permission was denied with no rationale to offer. The dialog cannot be
     * dismissed by back or an outside touch, so its only exit is the button that opens this app's
     * system settings page, started with request code 101.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("Required Permissions");
        builder.setMessage("This app require permission to use awesome feature. Grant them in app settings.");
        builder.setPositiveButton("Take Me To SETTINGS", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, 101);
            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // Looks up the three tab fragments by the tags that onClick and showFragment give them;
        // whichever one is visible decides what back does.
        Fragment homeFragment = getSupportFragmentManager().findFragmentByTag("home");
        Fragment downloadFragment = getSupportFragmentManager().findFragmentByTag("downurl");
        Fragment settingFragment = getSupportFragmentManager().findFragmentByTag("setting");
        if (homeFragment instanceof Fragment_Home && homeFragment.isVisible()) {
            // With the in-fragment browser open, back only closes it: the search text is cleared,
            // the home layout is shown again and the saved lastPage is reset to empty, and the
            // method returns before the back-stack check below.
            if (Fragment_Home.browserLayout.getVisibility() == View.VISIBLE) {
                Fragment_Home.searchText.setText("");
                Fragment_Home.browserLayout.setVisibility(View.GONE);
                Fragment_Home.homeLayout.setVisibility(View.VISIBLE);
                SharedPreferences.Editor editor = getSharedPreferences("settingsXml", MODE_PRIVATE).edit();
                editor.putString("lastPage", "");
                editor.apply();
                return;
            } else {
                finish();
            }
        } else if (downloadFragment instanceof Fragment_Download_Video && downloadFragment.isVisible()) {
            // Downloads and settings pop one back-stack entry, or finish the activity when nothing
            // is stacked.
            if (fragmentManager.getBackStackEntryCount() != 0)
                fragmentManager.popBackStack();
            else
                finish();
        } else if (settingFragment instanceof Fragment_Setting && settingFragment.isVisible()) {
            if (fragmentManager.getBackStackEntryCount() != 0)
                fragmentManager.popBackStack();
            else
                finish();
        }
        // Reached by every branch above that did not return. popBackStack only queues the pop, so
        // this count still includes an entry popped just above; with exactly one entry, the
        // default back handling also runs.
        if (fragmentManager.getBackStackEntryCount() == 1)
            super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Each tab tints its own icon red and its label colorPrimary and the other two black. It
        // then replaces frame_layout's content with a new fragment under that tab's tag and pushes
        // it on the back stack, so every tab press adds one entry.
        switch (view.getId()) {
            case R.id.ll_down: {
                iv_home.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_home_black));
                iv_down.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_folder_red));
                iv_setting.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_settings_black));
                tx_home.setTextColor(getResources().getColor(R.color.black));
                tx_down.setTextColor(getResources().getColor(R.color.colorPrimary));
                tx_setting.setTextColor(getResources().getColor(R.color.black));
                Fragment_Download_Video fragment_download = new Fragment_Download_Video();
                FragmentTransaction fragmenttransaction = fragmentManager.beginTransaction();
                fragmenttransaction.replace(R.id.frame_layout, fragment_download, "downurl");
                fragmenttransaction.addToBackStack("downurl");
                fragmenttransaction.commit();
                break;
            }
            case R.id.ll_home:
                iv_home.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_home_red));
                iv_down.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_folder_black));
                iv_setting.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_settings_black));
                tx_home.setTextColor(getResources().getColor(R.color.colorPrimary));
                tx_down.setTextColor(getResources().getColor(R.color.black));
                tx_setting.setTextColor(getResources().getColor(R.color.black));
                showFragment(new Fragment_Home());
                break;
            case R.id.ll_setting: {
                iv_home.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_home_black));
                iv_down.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_folder_black));
                iv_setting.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_settings_red));
                tx_home.setTextColor(getResources().getColor(R.color.black));
                tx_down.setTextColor(getResources().getColor(R.color.black));
                tx_setting.setTextColor(getResources().getColor(R.color.colorPrimary));
                Fragment_Setting fragment_setting = new Fragment_Setting();
                FragmentTransaction fragmenttransaction1 = fragmentManager.beginTransaction();
                fragmenttransaction1.replace(R.id.frame_layout, fragment_setting, "setting");
                fragmenttransaction1.addToBackStack("setting");
                fragmenttransaction1.commit();
                break;
            }
            // Any other view falls back to the home fragment, but without retinting the icons and
            // labels.
            default:
                showFragment(new Fragment_Home());
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.downloader_activity_main);
        // These static handles let other classes reach this activity and its FragmentManager; they
        // point at the most recently created instance.
        instance = this;
        getIntent().getStringExtra("show");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Bundle extras;
        int mealId;
        fragmentManager = getSupportFragmentManager();
        appName = getResources().getString(R.string.app_name);
        // The app folder, named by app_name at the root of external storage, is made before the
        // image folder inside it, since mkdir creates only the last path level.
        File appFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), appName);
        if (!appFolder.exists())
            appFolder.mkdir();
        imageFolderName = getResources().getString(R.string.wp_image);
        File imageFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + appName, imageFolderName);
        if (!imageFolder.exists())
            imageFolder.mkdir();
        homeLayout = (LinearLayout)findViewById(R.id.ll_home);
        downLayout = (LinearLayout)findViewById(R.id.ll_down);
        settingLayout = (LinearLayout)findViewById(R.id.ll_setting);
        // All three tabs route through onClick, so performClick below goes through the same tab
        // switching as a user tap.
        homeLayout.setOnClickListener(this);
        downLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        iv_home = (ImageView)findViewById(R.id.iv_home);
        iv_down = (ImageView)findViewById(R.id.iv_down);
        iv_setting = (ImageView)findViewById(R.id.iv_setting);
        tx_home = (TextView)findViewById(R.id.tx_home);
        tx_down = (TextView)findViewById(R.id.tx_down);
        tx_setting = (TextView)findViewById(R.id.tx_setting);
        // The extra mealID picks the start tab: 1 opens downloads, 2 settings, 0 home.
        // Bundle.getInt returns 0 when the key is absent, so extras without mealID open home; with
        // no extras at all, no fragment is added here.
        extras = getIntent().getExtras();
        if (extras != null) {
            mealId = extras.getInt("mealID");
            if (mealId == 1)
                downLayout.performClick();
            else
            if (mealId == 2)
                settingLayout.performClick();
            else
            if (mealId == 0)
                homeLayout.performClick();
        }
        // Runs on every creation, after the start tab is chosen.
        vd_appdetail.showInterstitial(this);
    }

    @Override
    @RequiresApi(api = 23)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request 1 counts as denied when the results are empty or the first result is not
        // granted. If the system offers a rationale for neither storage permission, asking again
        // would not show a prompt, so the user is sent to settings instead.
        if (requestCode == 1 && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            boolean showWriteRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean showReadRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
            String message = "bool ::   " + showWriteRationale;
            if (!showWriteRationale && !showReadRationale)
                showPermissionDialog();
        }
        // The result for request 123 is passed on to the download fragment's static instance,
        // which must already exist by then.
        if (requestCode == 123)
            Fragment_Download_Video.instance.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void setAdEnabled(boolean enabled) {
        if (enabled)
            adEnabled = true;
        else
            adEnabled = false;
    }

    /**
     * Home is always added under the tag home, which is the tag onBackPressed looks for.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmenttransaction = fragmentManager.beginTransaction();
        fragmenttransaction.replace(R.id.frame_layout, fragment, "home");
        fragmenttransaction.addToBackStack("home");
        fragmenttransaction.commit();
    }

    /**
     * sizeAdContainer runs first because it sets screenHeight, which populateNativeAd needs when
     * the ad arrives to size its media.
     */
    private void loadNativeAd()
    {
        sizeAdContainer();
        Resources resources = getResources();
        AdLoader.Builder builder = new AdLoader.Builder(this, resources.getString(R.string.ad_native_admob_id));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiednativead) {
                // On load, the container's placeholder background is cleared and the ad frame
                // shown. A freshly inflated ad layout is then filled and swapped in, replacing
                // whatever the frame held.
                findViewById(R.id.hybridads).setBackgroundColor(Color.TRANSPARENT);
                FrameLayout framelayout = (FrameLayout)findViewById(R.id.fl_adplaceholder);
                framelayout.setVisibility(View.VISIBLE);
                UnifiedNativeAdView unifiednativeadview = (UnifiedNativeAdView)getLayoutInflater().inflate(R.layout.ad_native_admob, null);
                populateNativeAd(unifiednativead, unifiednativeadview);
                framelayout.removeAllViews();
                framelayout.addView(unifiednativeadview);
            }

        });

        builder.withAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                Log.w("ADMOB", "ADMOB -unified- native ads failed to load = " + errorCode);
            }
        });

        // Video ads start muted.
        VideoOptions videooptions = (new VideoOptions.Builder()).setStartMuted(true).build();
        builder.withNativeAdOptions((new NativeAdOptions.Builder()).setVideoOptions(videooptions).build());

        builder.withAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.w("ADMOB", "ADMOB - native ads failed to load = " + errorCode);
            }
        }).build().loadAd((new AdRequest.Builder()).build());
    }

    private void sizeAdContainer()
    {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        adContainer = (FrameLayout)findViewById(R.id.hybridads);
        // With the fixed 420 units, a 1920-pixel-high screen gets (1920 * 420) / 1280 = 630
        // pixels; integer division drops any fraction.
        FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams)adContainer.getLayoutParams();
        // heights are scaled against a 1280px reference screen height
        layoutparams.height = (screenHeight * adHeightUnits) / 1280;
    }

    private void populateNativeAd(UnifiedNativeAd unifiednativead, UnifiedNativeAdView unifiednativeadview) {
        VideoController videocontroller = unifiednativead.getVideoController();
        videocontroller.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {

            @Override
            public void onVideoEnd()
            {
            }
        });

        MediaView mediaview = (MediaView)unifiednativeadview.findViewById(R.id.ad_media);
        ImageView imageview = (ImageView)unifiednativeadview.findViewById(R.id.ad_image);
        int mediaHeight;
        String sizeMessage;
        LinearLayout.LayoutParams mediaParams;
        LinearLayout.LayoutParams imageParams;
        // Mode 0 collapses the media to zero height. Any other mode uses 168 units, so a
        // 1920-pixel screen gets (1920 * 168) / 1280 = 252 pixels, and the image view is given the
        // same height.
        if (mediaSizeMode == 0)
            mediaHeight = 0;
        else
            mediaHeight = 168;
        mediaParams = (LinearLayout.LayoutParams)mediaview.getLayoutParams();
        mediaParams.height = (screenHeight * mediaHeight) / 1280;
        sizeMessage = ">>>>>media view size  = " + mediaParams.height;
        imageParams = (LinearLayout.LayoutParams)imageview.getLayoutParams();
        imageParams.height = mediaParams.height;
        // Only one of the two media views is registered and shown: the MediaView for video ads,
        // otherwise the ImageView with the ad's first image, which stays empty when the ad has no
        // images.
        if (videocontroller.hasVideoContent()) {
            unifiednativeadview.setMediaView(mediaview);
            imageview.setVisibility(View.GONE);
            videocontroller.getAspectRatio();
        } else {
            unifiednativeadview.setImageView(imageview);
            mediaview.setVisibility(View.GONE);
            List<NativeAd.Image> list = unifiednativead.getImages();
            if (list.size() > 0)
                imageview.setImageDrawable(list.get(0).getDrawable());
        }
        // Headline and call-to-action text are set unconditionally. Icon and advertiser are
        // optional, and their views are hidden when the ad lacks them.
        unifiednativeadview.setHeadlineView(unifiednativeadview.findViewById(R.id.ad_headline));
        unifiednativeadview.setCallToActionView(unifiednativeadview.findViewById(R.id.ad_call_to_action));
        unifiednativeadview.setIconView(unifiednativeadview.findViewById(R.id.ad_app_icon));
        unifiednativeadview.setAdvertiserView(unifiednativeadview.findViewById(R.id.ad_advertiser));
        ((TextView)unifiednativeadview.getHeadlineView()).setText(unifiednativead.getHeadline());
        ((Button)unifiednativeadview.getCallToActionView()).setText(unifiednativead.getCallToAction());
        if (unifiednativead.getIcon() == null) {
            unifiednativeadview.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView)unifiednativeadview.getIconView()).setImageDrawable(unifiednativead.getIcon().getDrawable());
            unifiednativeadview.getIconView().setVisibility(View.VISIBLE);
        }
        if (unifiednativead.getAdvertiser() == null) {
            unifiednativeadview.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView)unifiednativeadview.getAdvertiserView()).setText(unifiednativead.getAdvertiser());
            unifiednativeadview.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Registered last, after every asset view has been assigned, so the ad is bound to the
        // complete view set.
        unifiednativeadview.setNativeAd(unifiednativead);
    }

    public static Activity_Main instance;
    public static FragmentManager fragmentManager;
    public LinearLayout homeLayout;
    public LinearLayout downLayout;
    public LinearLayout settingLayout;
    public ImageView iv_home;
    public ImageView iv_down;
    public ImageView iv_setting;
    public TextView tx_home;
    public TextView tx_down;
    public TextView tx_setting;
    public static String appName;
    public static String imageFolderName;
    public FrameLayout adContainer;
    public boolean adEnabled;
    public int screenWidth;
    public int screenHeight;
    /**
     * Ad container height in units of a 1280-pixel reference screen height.
     */
    public final int adHeightUnits;
    /**
     * 0 gives the ad media zero height; any other value gives it 168 units.
     */
    public int mediaSizeMode;
}
