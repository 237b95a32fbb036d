package com.welbetix.videosaver.alldownload.VideoDownloaderActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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



    public Activity_Main() {
        adEnabled = true;
        screenWidth = 0;
        screenHeight = 0;
        adHeightUnits = 420;
        mediaSizeMode = 1;
    }

    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("Required Permissions");
        builder.setMessage("This app require permission to use awesome feature. Grant them in app settings.");
        builder.setPositiveButton("Take Me To SETTINGS", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialoginterface, int i) {
                dialoginterface.cancel();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, 101);
            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("home");
        Fragment fragment1 = getSupportFragmentManager().findFragmentByTag("downurl");
        Fragment fragment2 = getSupportFragmentManager().findFragmentByTag("setting");
        if (fragment instanceof Fragment_Home && fragment.isVisible()) {
            if (Fragment_Home.browserLayout.getVisibility() == 0) {
                Fragment_Home.searchText.setText("");
                Fragment_Home.browserLayout.setVisibility(8);
                Fragment_Home.homeLayout.setVisibility(0);
                SharedPreferences.Editor editor = getSharedPreferences("settingsXml", 0).edit();
                editor.putString("lastPage", "");
                editor.apply();
                return;
            } else {
                finish();
            }
        } else if (fragment1 instanceof Fragment_Download_Video && fragment1.isVisible()) {
            if (fragmentManager.getBackStackEntryCount() != 0)
                fragmentManager.popBackStack();
            else
                finish();
        } else if (fragment2 instanceof Fragment_Setting && fragment2.isVisible()) {
            if (fragmentManager.getBackStackEntryCount() != 0)
                fragmentManager.popBackStack();
            else
                finish();
        }
        if (fragmentManager.getBackStackEntryCount() == 1)
            super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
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
            default:
                showFragment(new Fragment_Home());
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.downloader_activity_main);
        instance = this;
        getIntent().getStringExtra("show");
        getWindow().setSoftInputMode(3);
        Bundle bundle1;
        int i;
        fragmentManager = getSupportFragmentManager();
        appName = getResources().getString(R.string.app_name);
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), appName);
        if (!file.exists())
            file.mkdir();
        imageFolderName = getResources().getString(R.string.wp_image);
        File file1 = new File((new StringBuilder()).append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/").append(appName).toString(), imageFolderName);
        if (!file1.exists())
            file1.mkdir();
        homeLayout = (LinearLayout)findViewById(R.id.ll_home);
        downLayout = (LinearLayout)findViewById(R.id.ll_down);
        settingLayout = (LinearLayout)findViewById(R.id.ll_setting);
        homeLayout.setOnClickListener(this);
        downLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        iv_home = (ImageView)findViewById(R.id.iv_home);
        iv_down = (ImageView)findViewById(R.id.iv_down);
        iv_setting = (ImageView)findViewById(R.id.iv_setting);
        tx_home = (TextView)findViewById(R.id.tx_home);
        tx_down = (TextView)findViewById(R.id.tx_down);
        tx_setting = (TextView)findViewById(R.id.tx_setting);
        bundle1 = getIntent().getExtras();
        if (bundle1 != null) {
            i = bundle1.getInt("mealID");
            if (i == 1)
                downLayout.performClick();
            else
            if (i == 2)
                settingLayout.performClick();
            else
            if (i == 0)
                homeLayout.performClick();
        }
        vd_appdetail.showInterstitial(this);
    }

    @Override
    @RequiresApi(api = 23)
    public void onRequestPermissionsResult(int i, @NonNull String[] as, @NonNull int[] ai) {
        if (i == 1 && (ai.length <= 0 || ai[0] != 0)) {
            boolean flag = shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
            boolean flag1 = shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE");
            String s = "bool ::   " + flag;
            if (!flag && !flag1)
                showPermissionDialog();
        }
        if (i == 123)
            Fragment_Download_Video.instance.onRequestPermissionsResult(i, as, ai);
    }

    public void setAdEnabled(boolean flag) {
        if (flag)
            adEnabled = true;
        else
            adEnabled = false;
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmenttransaction = fragmentManager.beginTransaction();
        fragmenttransaction.replace(R.id.frame_layout, fragment, "home");
        fragmenttransaction.addToBackStack("home");
        fragmenttransaction.commit();
    }

    private void loadNativeAd()
    {
        sizeAdContainer();
        Resources resources = getResources();
        AdLoader.Builder builder = new AdLoader.Builder(this, resources.getString(R.string.ad_native_admob_id));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiednativead) {
                findViewById(R.id.hybridads).setBackgroundColor(0);
                FrameLayout framelayout = (FrameLayout)findViewById(R.id.fl_adplaceholder);
                framelayout.setVisibility(0);
                UnifiedNativeAdView unifiednativeadview = (UnifiedNativeAdView)getLayoutInflater().inflate(R.layout.ad_native_admob, null);
                populateNativeAd(unifiednativead, unifiednativeadview);
                framelayout.removeAllViews();
                framelayout.addView(unifiednativeadview);
            }

        });

        builder.withAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int i)
            {
                Log.w("ADMOB", "ADMOB -unified- native ads failed to load = " + i);
            }
        });

        VideoOptions videooptions = (new VideoOptions.Builder()).setStartMuted(true).build();
        builder.withNativeAdOptions((new NativeAdOptions.Builder()).setVideoOptions(videooptions).build());

        builder.withAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.w("ADMOB", "ADMOB - native ads failed to load = " + i);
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
        FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams)adContainer.getLayoutParams();
        int i = screenHeight;
        // heights are scaled against a 1280px reference screen height
        layoutparams.height = (i * adHeightUnits) / 1280;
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
        int i = screenHeight;
        int j;
        String s;
        LinearLayout.LayoutParams layoutparams;
        LinearLayout.LayoutParams layoutparams1;
        if (mediaSizeMode == 0)
            j = 0;
        else
            j = 168;
        layoutparams = (LinearLayout.LayoutParams)mediaview.getLayoutParams();
        layoutparams.height = (i * j) / 1280;
        s = (new StringBuilder()).append(">>>>>media view size  = ").append(layoutparams.height).toString();
        layoutparams1 = (LinearLayout.LayoutParams)imageview.getLayoutParams();
        layoutparams1.height = layoutparams.height;
        if (videocontroller.hasVideoContent()) {
            unifiednativeadview.setMediaView(mediaview);
            imageview.setVisibility(8);
            videocontroller.getAspectRatio();
        } else {
            unifiednativeadview.setImageView(imageview);
            mediaview.setVisibility(8);
            List<NativeAd.Image> list = unifiednativead.getImages();
            if (list.size() > 0)
                imageview.setImageDrawable(list.get(0).getDrawable());
        }
        unifiednativeadview.setHeadlineView(unifiednativeadview.findViewById(R.id.ad_headline));
        unifiednativeadview.setCallToActionView(unifiednativeadview.findViewById(R.id.ad_call_to_action));
        unifiednativeadview.setIconView(unifiednativeadview.findViewById(R.id.ad_app_icon));
        unifiednativeadview.setAdvertiserView(unifiednativeadview.findViewById(R.id.ad_advertiser));
        ((TextView)unifiednativeadview.getHeadlineView()).setText(unifiednativead.getHeadline());
        ((Button)unifiednativeadview.getCallToActionView()).setText(unifiednativead.getCallToAction());
        if (unifiednativead.getIcon() == null) {
            unifiednativeadview.getIconView().setVisibility(8);
        } else {
            ((ImageView)unifiednativeadview.getIconView()).setImageDrawable(unifiednativead.getIcon().getDrawable());
            unifiednativeadview.getIconView().setVisibility(0);
        }
        if (unifiednativead.getAdvertiser() == null) {
            unifiednativeadview.getAdvertiserView().setVisibility(8);
        } else {
            ((TextView)unifiednativeadview.getAdvertiserView()).setText(unifiednativead.getAdvertiser());
            unifiednativeadview.getAdvertiserView().setVisibility(0);
        }
        unifiednativeadview.setNativeAd(unifiednativead);
    }

    public static void access$000(Activity_Main activity_main, UnifiedNativeAd unifiednativead, UnifiedNativeAdView unifiednativeadview) {
        activity_main.populateNativeAd(unifiednativead, unifiednativeadview);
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
    public final int adHeightUnits;
    public int mediaSizeMode;
}
