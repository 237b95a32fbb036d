/*
 * Shows the downloader screen when the activity is created by inflating its layout onto the
 * activity window.
 */
package com.welbetix.videosaver.alldownload;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloader_activity_main);
    }
}
