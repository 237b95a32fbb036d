/*
 * Runs Fragment_Home inside Activity_Main, opened with mealID 0. Typing text and pressing Go loads
 * a guessed URL, and video-extension links and listener downloads become DownloadManager requests.
 * Nothing is queued without storage permission, the last finished page is restored, and a
 * successful download's completion broadcast posts a notification and a toast. openBrowser builds
 * a new activity on each call, so Fragment_Home's static fields always point at the newest view.
 */
package com.welbetix.videosaver.alldownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;

import com.welbetix.videosaver.alldownload.VideoDownloaderActivity.Activity_Main;
import com.welbetix.videosaver.alldownload.VideodownloderFragment.Fragment_Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** SDK 28: Android lets an app that targets it download into its own folder of the external storage. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 28)
public class BrowseAndDownloadTest {

    private Activity_Main activity;

    private WebView openBrowser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Main.class).putExtra("mealID", 0);
        activity = Robolectric.buildActivity(Activity_Main.class, intent).setup().get();
        TestSupport.idle();
        // webView is an instance field, so it is read from the fragment found by the "home" tag.
        return ((Fragment_Home) activity.getFragmentManager().findFragmentByTag("home")).webView;
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void videoLinksAndPageDownloadsGoToTheDownloadManager() {
        TestSupport.grantStorage();
        WebView webView = openBrowser();
        Fragment_Home.searchText.setText("example.com");
        Fragment_Home.searchText.onEditorAction(EditorInfo.IME_ACTION_GO);
        // guessUrl added the scheme and the trailing slash.
        assertEquals("http://example.com/", shadowOf(webView).getLastLoadedUrl());

        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://example.com/page.html"));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://example.com/clip.mp4"));
        // This URL has no extension, yet the listener still queues it, so two requests exist: the
        // intercepted clip.mp4 and this one.
        shadowOf(webView).getDownloadListener().onDownloadStart("http://example.com/get?id=7", "", "", "video/mp4", 10);

        assertEquals(2, downloads().getRequestCount());
        assertEquals("http://example.com/clip.mp4", shadowOf(downloads().getRequest(0)).getUri().toString());
        // The saved name must match "<text> - <digits>.mp4" in the "Video Saver" folder.
        String destination = shadowOf(downloads().getRequest(1)).getDestination().getPath();
        // on a phone both are <external storage>/<app_name>; Robolectric keeps the public folders apart
        assertTrue(destination, destination.matches(Environment.getExternalStoragePublicDirectory("Video Saver") + "/.* - \\d+\\.mp4"));
    }

    @Test
    public void withoutTheStoragePermissionNothingDownloads() {
        WebView webView = openBrowser();
        // The permission is never granted in this test, so even an intercepted video link queues
        // nothing.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://example.com/clip.mp4");
        assertEquals(0, downloads().getRequestCount());
    }

    @Test
    public void theLastPageOpensAgain() {
        TestSupport.grantStorage();
        WebView webView = openBrowser();
        // Makes later loadUrl calls run the client's page callbacks, so onPageFinished stores
        // "lastPage".
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        webView.loadUrl("http://example.com/videos");
        TestSupport.idle();

        // A new activity reads the stored page and both loads it and puts it in the search box.
        WebView reopened = openBrowser();
        assertEquals("http://example.com/videos", shadowOf(reopened).getLastLoadedUrl());
        assertEquals("http://example.com/videos", Fragment_Home.searchText.getText().toString());
    }

    @Test
    public void aCompletedDownloadIsNotified() {
        TestSupport.grantStorage();
        WebView webView = openBrowser();
        for (int i = 0; i < 2; i++) {
            shadowOf(webView).getDownloadListener().onDownloadStart("http://example.com/v" + i, "", "", "video/mp4", 10);
            // Downloads get ids 0 and 1, and both are marked successful.
            shadowOf(downloads().getRequest(i)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        }
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        TestSupport.idle();
        // Completion of download id 0 posts no notification.
        assertEquals(0, shadowOf(notifications).size());

        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
        TestSupport.idle();
        // The notification is read under id 1, and its title must be the saved file's name.
        Notification notification = shadowOf(notifications).getNotification(1);
        String name = shadowOf(downloads().getRequest(1)).getDestination().getLastPathSegment();
        assertEquals(name, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Download completed", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Download completed", ShadowToast.getTextOfLatestToast());
    }
}
