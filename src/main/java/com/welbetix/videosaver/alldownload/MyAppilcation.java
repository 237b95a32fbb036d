/*
 * Sets up process-wide state at app start. Crash reporting is started, the application is stored
 * in a static field, and a Video_Download_Manager is registered to receive download-complete
 * broadcasts. Two boolean flags live in private shared preferences behind static helpers. Those
 * helpers use prefs and prefsEditor, which are assigned only at the end of onCreate, so they must
 * not be called earlier.
 */
package com.welbetix.videosaver.alldownload;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class MyAppilcation extends Application {

    public static Context app;
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;

    public static boolean isCheck() {
        return prefs.getBoolean("check", false);
    }

    public static boolean isChecked() {
        return prefs.getBoolean("checked", false);
    }

    public static void setCheck(boolean check) {
        // commit writes synchronously on the calling thread, and its success result is ignored.
        prefsEditor.putBoolean("check", check).commit();
    }

    public static void setChecked(boolean check) {
        prefsEditor.putBoolean("checked", check).commit();
    }
    public boolean receiverRegistered;
    public Video_Download_Manager downloadManager;
    public synchronized Video_Download_Manager getDownloadManager() {
        return downloadManager;
    }
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {

        super.onCreate();
        Fabric.with(this, new Crashlytics());
        app = this;


        // Keeps this instance from registering a second receiver if this block runs again.
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            this.downloadManager = new Video_Download_Manager(this);
            registerReceiver(this.downloadManager, filter);
            receiverRegistered = true;
        }
        prefs = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }
}
