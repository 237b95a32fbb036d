/*
 * Puts a video and a photo in WhatsApp's status folder on external storage and opens the WhatsApp
 * screen from Activity_Start. It checks that only the video is listed and that tapping it starts
 * VideoPlay_Activity with the file's path. It then checks that Save copies the file byte for byte
 * into the app folder. The helper save clicks the download icon and confirms the dialog, idling
 * the looper after each step. A second save of the same file, and a save after both files are
 * deleted, must each end with the same toast.
 */
package com.welbetix.videosaver.alldownload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;

import com.welbetix.videosaver.alldownload.VideoDownloaderActivity.Activity_Start;
import com.welbetix.videosaver.alldownload.VideoDownloaderActivity.VideoPlay_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppStatusTest {

    private static void save(VideoPlay_Activity player) {
        player.findViewById(R.id.iv_down).performClick();
        TestSupport.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
    }

    @Test
    public void aStatusVideoIsListedPlayedAndSavedOnce() throws Exception {
        TestSupport.grantStorage();
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        File status = TestSupport.video(statuses, "status.mp4", 100, 1_000_000L);
        // A .jpg beside the .mp4 checks that the list holds only videos.
        TestSupport.video(statuses, "photo.jpg", 100, 1_000_000L);
        Activity_Start start = Robolectric.buildActivity(Activity_Start.class).setup().get();
        start.findViewById(R.id.btn_whatsapp).performClick();
        TestSupport.idle();

        ViewGroup list = start.findViewById(R.id.recyclerView);
        assertEquals(Collections.singletonList("status.mp4"), TestSupport.column(list, R.id.tvStatusTitleItemList));
        list.getChildAt(0).performClick();
        Intent play = shadowOf(start).getNextStartedActivity();
        // type is read from the class as a static field; after this click it must be 1.
        assertEquals(1, VideoPlay_Activity.type);
        assertEquals(status.getPath(), play.getStringExtra("videoplay"));

        // The player is built from the very intent the list started, so it gets the same videoplay
        // path.
        VideoPlay_Activity player = Robolectric.buildActivity(VideoPlay_Activity.class, play).setup().get();
        save(player);
        File saved = new File(TestSupport.appDir(), "status.mp4");
        assertArrayEquals(Files.readAllBytes(status.toPath()), Files.readAllBytes(saved.toPath()));
        save(player);
        assertEquals("File Alrady Exits.", ShadowToast.getTextOfLatestToast());

        // the status is gone before the next Save: the copy fails, says no success and leaves no file
        saved.delete();
        status.delete();
        save(player);
        assertFalse(saved.exists());
        assertEquals("File Alrady Exits.", ShadowToast.getTextOfLatestToast());
    }
}
