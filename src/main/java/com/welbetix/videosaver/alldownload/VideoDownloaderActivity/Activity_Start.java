/*
 * Start screen that sends each of its five buttons to one feature. The browser, downloads and
 * settings buttons open Activity_Main with a "mealID" extra of 0, 1 or 2. The all-videos button
 * starts Activity_All_Video, and the WhatsApp button swaps Whats_VideoFragment into
 * start_container on the back stack. onCreate wires every button to this activity's onClick, calls
 * vd_appdetail.loadInterstitial, and sets the static Activity_Main.appName before any tap can
 * happen.
 */
package com.welbetix.videosaver.alldownload.VideoDownloaderActivity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.welbetix.videosaver.alldownload.R;
import com.welbetix.videosaver.alldownload.vd_appdetail;
import com.welbetix.videosaver.alldownload.videodownloaderWhatsappStatues.Whats_VideoFragment;

public class Activity_Start extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloader_activity_start);
        findViewById(R.id.btn_browser).setOnClickListener(this);
        findViewById(R.id.btn_downloads).setOnClickListener(this);
        findViewById(R.id.btn_settings).setOnClickListener(this);
        findViewById(R.id.btn_all_videos).setOnClickListener(this);
        findViewById(R.id.btn_whatsapp).setOnClickListener(this);
        vd_appdetail.loadInterstitial(this);
        // the player saves WhatsApp statuses into this folder, which Activity_Main names only when it starts
        Activity_Main.appName = getResources().getString(R.string.app_name);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_browser:
                openMain(0);
                break;
            case R.id.btn_downloads:
                openMain(1);
                break;
            case R.id.btn_settings:
                openMain(2);
                break;
            case R.id.btn_all_videos:
                startActivity(new Intent(this, Activity_All_Video.class));
                break;
            case R.id.btn_whatsapp:
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // The "whats" back-stack entry lets Back pop the fragment and show the buttons
                // again instead of closing the activity.
                transaction.replace(R.id.start_container, new Whats_VideoFragment(), "whats");
                transaction.addToBackStack("whats");
                transaction.commit();
                break;
        }
    }

    private void openMain(int mealID) {
        // The extra carries the tapped button's index: 0 for browser, 1 for downloads, 2 for
        // settings.
        startActivity(new Intent(this, Activity_Main.class).putExtra("mealID", mealID));
    }

    /**
     * Tries the market: scheme first, which needs an installed store app to handle it. If no
     * activity takes it, startActivity throws ActivityNotFoundException and the https store page
     * for the same package name is opened instead.
     */
    public static void openPlayStore(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
