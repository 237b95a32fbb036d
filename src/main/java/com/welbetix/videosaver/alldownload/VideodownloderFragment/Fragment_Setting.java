/*
 * Settings screen for the downloader, built in onCreateView, which inflates the layout, may show
 * an interstitial and starts a native ad request. It then shows the folders where videos and
 * images are saved and routes taps on three cards through onClick to a feedback email, a rating
 * dialog or a share sheet. When the ad arrives, the loader callback inflates an ad layout, fills
 * it through populateNativeAdView and puts it in the placeholder. Both ad methods use the
 * `activity` field as the host when the fragment is not attached.
 */
package com.welbetix.videosaver.alldownload.VideodownloderFragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.welbetix.videosaver.alldownload.VideoDownloaderActivity.Activity_Main;
import com.welbetix.videosaver.alldownload.VideoDownloaderActivity.Activity_Start;
import com.welbetix.videosaver.alldownload.vd_appdetail;

import java.util.List;
import java.util.Random;

public class Fragment_Setting extends Fragment implements View.OnClickListener {

    public int loadCount = 0;
    public FrameLayout adPlaceholder;
    /**
     * Source height for the native ad's media and image views, read in populateNativeAdView when
     * their layout heights are set.
     */
    public int mediaHeight = 0;
    public final int retryLimit = 20;
    public int adLayoutMode = 1;

    public TextView tvVideoPath, tvIvPath;
    public CardView cvFeedback, cvRate, cvSend;
    /**
     * Fallback host used by the ad code whenever getActivity() returns null.
     */
    public Activity activity;

    public static Fragment_Setting newInstance(){
        return new Fragment_Setting();
    }

    /**
     * Opens an email chooser addressed to the developer address from resources, with the app
     * version in the subject and the device name, SDK level and screen size in pixels in the body.
     */
    private void sendFeedbackEmail() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        PackageInfo pInfo = null;
        try {
            pInfo = getActivity().getApplicationContext().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The version is appended to the app name with no separator, so "Saver" and "1.2" give the
        // subject "Saver1.2".
        String version = pInfo.versionName;

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle email messages.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.developer_email)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + version);
        emailIntent.putExtra(Intent.EXTRA_TEXT, "\n Device :" + getDeviceName() + "\n System Version:" + Build.VERSION.SDK_INT + "\n Display Height :" + height + "px\n Display Width :" + width + "px\n\nHave a problem? Please share it with us and we will do our best to solve it!\n");
        startActivity(Intent.createChooser(emailIntent, "Send Email"));
    }

    /**
     * Yes hands off to Activity_Start.openPlayStore; No has no listener, so it only closes the
     * dialog.
     */
    private void showRateDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle("Willing to give us a five-star rating?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Activity_Start.openPlayStore(getActivity());
                    }
                })
                .setNegativeButton("No", null)
                .create()
                .show();
    }

    /**
     * Shares a plain-text store link built from this app's package name, sent straight to
     * startActivity without a chooser.
     */
    private void shareApp() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
        intent.setType("text/plain");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Any other view id falls through with no action.
        switch (v.getId()) {
            case R.id.cv_feedback:
                sendFeedbackEmail();
                break;
            case R.id.cv_rate:
                showRateDialog();
                break;
            case R.id.cv_send:
                shareApp();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.downloader_fragment_setting, container, false);

        // nextInt(3) returns 0, 1 or 2, and only 1 shows the interstitial, so about one opening in
        // three shows it.
        int randomNo = new Random().nextInt(3);
        String randomMessage = "randone nimber ads -  " + randomNo;
        if (randomNo == 1) {
            vd_appdetail.showInterstitial(getActivity());
        }

        // The ad callback works on the rootView passed here rather than on the fields, so it can
        // run before the views below are looked up.
        loadNativeAds(rootView);

        tvVideoPath = (TextView) rootView.findViewById(R.id.tv_videopath);
        tvIvPath = (TextView) rootView.findViewById(R.id.tv_ivpath);
        cvFeedback = (CardView) rootView.findViewById(R.id.cv_feedback);
        cvRate = (CardView) rootView.findViewById(R.id.cv_rate);
        cvSend = (CardView) rootView.findViewById(R.id.cv_send);

        cvFeedback.setOnClickListener(this);
        cvRate.setOnClickListener(this);
        cvSend.setOnClickListener(this);

        // Videos are shown under external storage plus Activity_Main.appName, and images one
        // folder deeper, under imageFolderName.
        tvVideoPath.setText(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Activity_Main.appName);
        tvIvPath.setText(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Activity_Main.appName + "/" + Activity_Main.imageFolderName);

        return rootView;
    }

    /**
     * If the model already begins with the manufacturer, only the model is returned, in upper
     * case. So "abc" with "abc 5" gives "ABC 5", and "abc" with "x9" gives "ABC x9", where only
     * the manufacturer part is upper-cased.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return model.toUpperCase();
        }
        return manufacturer.toUpperCase() + " " + model;
    }

    private void loadNativeAds(final View view) {

        // With no attached activity and no fallback, the request is skipped and the placeholder
        // keeps its state from the layout.
        Activity hostActivity = getActivity() == null ? activity : getActivity();

        if (hostActivity == null) {
            return;
        }
        // The ad unit id comes from string resources, so each build can point at its own unit.
        AdLoader.Builder builder = new AdLoader.Builder(hostActivity, getResources().getString(R.string.ad_native_admob_id));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // On load, the background is cleared and the placeholder made visible. Its old
                // children are removed before the filled view is added, so a second load replaces
                // the ad rather than stacking it.
                view.findViewById(R.id.hybridads).setBackgroundColor(Color.TRANSPARENT);
                FrameLayout placeholder = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);
                placeholder.setVisibility(View.VISIBLE);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) hostActivity.getLayoutInflater().inflate(R.layout.ad_native_admob, null);
                populateNativeAdView(nativeAd, adView);
                placeholder.removeAllViews();
                placeholder.addView(adView);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                String failMessage = "ADMOB -unified- native ads failed to load = " + errorCode;
            }
        });
        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build());
        // The loader is built and a default AdRequest sent here, once the builder has its listener
        // and options.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                String failMessage = "ADMOB - native ads failed to load = " + errorCode;
            }

        }).build().loadAd(new AdRequest.Builder().build());


    }

    /**
     * Binds one loaded native ad to the inflated view. It picks a video or an image for the media
     * slot, fills the text, icon and advertiser fields, then attaches the ad.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        Activity hostActivity = getActivity() == null ? activity : getActivity();
        if (hostActivity == null) {
            return;
        }
        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
            }
        });


        MediaView adMedia = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView adImage = (ImageView) adView.findViewById(R.id.ad_image);
        LinearLayout.LayoutParams mediaParam = (LinearLayout.LayoutParams) adMedia.getLayoutParams();
        LinearLayout.LayoutParams imageParam = (LinearLayout.LayoutParams) adImage.getLayoutParams();

        int mediaSize = (mediaHeight * 0) / 1280;

        String sizeMessage = ">>>>>media view size  = " + mediaSize;
        // Media and image views get the same height, so whichever one stays visible is sized the
        // same.
        mediaParam.height = mediaSize;
        imageParam.height = mediaSize;

        // Video ads go to the MediaView and hide the image. Otherwise the first supplied image is
        // shown, and an empty image list leaves the ImageView blank.
        if (vc.hasVideoContent()) {
            adView.setMediaView(adMedia);
            adImage.setVisibility(View.GONE);
            vc.getAspectRatio();
        } else {
            adView.setImageView(adImage);
            adMedia.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAd.getImages();
            if (images.size() > 0) {
                adImage.setImageDrawable(images.get(0).getDrawable());
            }


        }

        // Asset views are registered first because the getters below return these registered
        // views.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // The icon and the advertiser are optional. Each is hidden when absent and made visible
        // again when present, since the view may be reused.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }


        // The ad is bound last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }
}
