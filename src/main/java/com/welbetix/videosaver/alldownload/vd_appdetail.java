/*
 * Keeps one shared interstitial ad and shows a rating prompt. loadInterstitial creates and
 * requests a new ad, and its listener calls loadInterstitial again after a failed load or after
 * the ad is closed. showInterstitial does nothing until some loadInterstitial call has produced a
 * loaded ad. showRatingDialog updates flags on MyAppilcation and opens the app's store page.
 */
package com.welbetix.videosaver.alldownload;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class vd_appdetail {

    /**
     * Null until the first loadInterstitial call, and each call replaces it with a new instance.
     */
    public static InterstitialAd interstitialAd;

    public static void showInterstitial(Context context) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public static void loadInterstitial(final Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.inter_admob_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                new StringBuilder("errorCode--").append(errorCode);
                // Every failure starts another load, each with a fresh InterstitialAd and no
                // delay.
                loadInterstitial(context);
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                // After the user closes an ad, a new one is requested so a later showInterstitial
                // has one ready.
                loadInterstitial(context);
            }
        });
    }

    public static void showRatingDialog(final Context context) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setTitle("Enjoy this Application?");
        alertDialogBuilder.setMessage("Give us some stars!!!");

        // Set Alert Dialog Components
        alertDialogBuilder.setPositiveButton("OK,Lets go", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // Checked is only set if the check flag was already true before this tap; the flag
                // itself is set just after.
                if (MyAppilcation.isCheck()) {
                    MyAppilcation.setChecked(true);
                }
                MyAppilcation.setCheck(true);
                String packageName = context.getPackageName();
                try {
                    // The market: URI opens the store app; if no activity handles it, the web page
                    // for the same package opens instead.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }

            }
        });
        alertDialogBuilder.setNegativeButton("Remind me later", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Only dismisses the dialog, with no flags changed, so the prompt can be shown
                // again.
                dialog.cancel();
            }
        });
        // Create & Show Dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

}
