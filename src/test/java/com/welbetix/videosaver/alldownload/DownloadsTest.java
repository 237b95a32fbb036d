/*
 * Tests the downloads list, Fragment_Download_Video inside Activity_Main opened with mealID 1,
 * against real files in TestSupport.appDir(). It covers ordering and sizes, the empty and
 * permission-denied messages, and each popup action: rename, delete, details, share, open with and
 * open. The @Before hook runs AsyncTasks inline so the list is filled when setup returns. menu
 * drives a row's popup through its click listener and idles afterwards, so results are visible at
 * once.
 */
package com.welbetix.videosaver.alldownload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.welbetix.videosaver.alldownload.VideoDownloaderActivity.Activity_Main;
import com.welbetix.videosaver.alldownload.VideoDownloaderActivity.VideoPlay_Activity;
import com.welbetix.videosaver.alldownload.VideodownloderFragment.Fragment_Download_Video;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    private Activity_Main activity;
    private Fragment_Download_Video fragment;

    @Before
    public void runTasksAtOnce() {
        // Every AsyncTask runs on the calling thread, so file scans finish before the assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void openDownloads() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Main.class).putExtra("mealID", 1);
        activity = Robolectric.buildActivity(Activity_Main.class, intent).setup().get();
        TestSupport.idle();
        // The list fragment is added under the "downurl" tag.
        fragment = (Fragment_Download_Video) activity.getFragmentManager().findFragmentByTag("downurl");
    }

    private void menu(int row, int item) {
        fragment.recyclerView.getChildAt(row).findViewById(R.id.imgIcmore).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        TestSupport.idle();
    }

    private void rename(String name) {
        // Rename always acts on row 0, the newest file.
        menu(0, R.id.action_renameFile);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.inputpdfname)).setText(name);
        dialog.findViewById(R.id.btn_ok1).performClick();
    }

    @Test
    public void downloadsAreListedNewestFirstWithTheirSizes() throws Exception {
        TestSupport.grantStorage();
        TestSupport.video(TestSupport.appDir(), "old.mp4", 512, 1_000_000L);
        // new.mp4 gets the larger last argument and is listed first; 1536 bytes shows as 1.50 KiB,
        // while 512 bytes stays under 1024 and shows in B.
        TestSupport.video(TestSupport.appDir(), "new.mp4", 1536, 2_000_000L);
        openDownloads();
        assertEquals(Arrays.asList("new.mp4", "old.mp4"), TestSupport.column(fragment.recyclerView, R.id.tvStatusTitleItemList));
        assertEquals(Arrays.asList("1.50 KiB", "512.00 B"), TestSupport.column(fragment.recyclerView, R.id.tvFileSizeItem));
    }

    @Test
    public void anEmptyFolderSaysSo() {
        TestSupport.grantStorage();
        openDownloads();
        assertEquals(View.VISIBLE, fragment.emptyText.getVisibility());
        assertEquals("No videos downloaded yet!", fragment.emptyText.getText().toString());
    }

    @Test
    public void thePermissionAnswerToTheActivityReachesTheList() throws Exception {
        TestSupport.video(TestSupport.appDir(), "clip.mp4", 10, 1_000_000L);
        openDownloads();
        // The activity asks with request code 123 and passes the answer on to the list fragment.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
        // -1 is PERMISSION_DENIED, so the permission message replaces the list.
        activity.onRequestPermissionsResult(123, asked, new int[]{-1});
        assertEquals("Please grant permission. To access your downloaded videos.", fragment.emptyText.getText().toString());

        // The shadow grants the permission before the answer arrives, so the reload that follows
        // can read the folder.
        TestSupport.grantStorage();
        // 0 is PERMISSION_GRANTED, and the list then holds the existing file.
        activity.onRequestPermissionsResult(123, asked, new int[]{0});
        assertEquals(Arrays.asList("clip.mp4"), TestSupport.column(fragment.recyclerView, R.id.tvStatusTitleItemList));
    }

    @Test
    public void renameKeepsTheFileOnABlankOrTakenNameAndSaysWhy() throws Exception {
        TestSupport.grantStorage();
        // clip gets the larger last argument, so it is row 0, the row rename acts on.
        File clip = TestSupport.video(TestSupport.appDir(), "clip.mp4", 10, 2_000_000L);
        File taken = TestSupport.video(TestSupport.appDir(), "taken.mp4", 10, 1_000_000L);
        openDownloads();

        rename("");
        assertEquals("Name cannot be blank", ShadowToast.getTextOfLatestToast());
        // ".mp4" is added to the typed name, so "taken" collides with taken.mp4.
        rename("taken");
        assertEquals("File name already exists", ShadowToast.getTextOfLatestToast());
        assertTrue(clip.exists() && taken.exists());

        // A valid name renames the file to holiday.mp4, and the row keeps first place.
        rename("holiday");
        assertFalse(clip.exists());
        assertTrue(new File(TestSupport.appDir(), "holiday.mp4").exists());
        assertEquals("holiday.mp4", TestSupport.column(fragment.recyclerView, R.id.tvStatusTitleItemList).get(0));
    }

    @Test
    public void deleteRemovesTheFileOnlyAfterConfirmation() throws Exception {
        TestSupport.grantStorage();
        File clip = TestSupport.video(TestSupport.appDir(), "clip.mp4", 10, 1_000_000L);
        openDownloads();
        menu(0, R.id.action_delete);
        // Nothing is deleted until the dialog's positive button is clicked.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(clip.exists());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertFalse(clip.exists());
        // The adapter's count drops to zero, so the row is removed from the list as well as from
        // disk.
        assertEquals(0, fragment.recyclerView.getAdapter().getCount());
    }

    @Test
    public void detailsShareOpenWithAndOpenGoThroughTheFile() throws Exception {
        TestSupport.grantStorage();
        File clip = TestSupport.video(TestSupport.appDir(), "clip.mp4", 2048, 1_000_000L);
        // Gives that file's Uri a 65000 ms duration, which the details dialog shows as "01:05".
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(clip)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        openDownloads();

        menu(0, R.id.action_details);
        View details = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("clip.mp4", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(clip.getAbsolutePath(), ((TextView) details.findViewById(R.id.tv_location)).getText().toString());
        // 2048 bytes shows as 2.00 KiB.
        assertEquals("2.00 KiB", ((TextView) details.findViewById(R.id.tv_size)).getText().toString());
        assertEquals("01:05", ((TextView) details.findViewById(R.id.tv_length)).getText().toString());

        menu(0, R.id.add_share);
        Uri shared = TestSupport.sent(shadowOf(activity).getNextStartedActivity()).getParcelableExtra(Intent.EXTRA_STREAM);
        // Shares a content Uri whose path is the file's absolute path, and the resolver reads back
        // the file's exact bytes.
        assertEquals("content:" + clip.getAbsolutePath(), shared.getScheme() + ":" + shared.getPath());
        try (InputStream in = activity.getContentResolver().openInputStream(shared)) {
            assertArrayEquals(Files.readAllBytes(clip.toPath()), in.readAllBytes());
        }
        menu(0, R.id.action_open_with);
        // Open with uses the same content Uri as the intent's data.
        assertEquals(shared, shadowOf(activity).getNextStartedActivity().getData());

        menu(0, R.id.action_open);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlay_Activity.class.getName(), open.getComponent().getClassName());
        // Open starts the player with the absolute path in the "videoplay" extra, and sets the
        // static type to 0 instead of the 2 used by the all-videos screen.
        assertEquals(clip.getAbsolutePath(), open.getStringExtra("videoplay"));
        assertEquals(0, VideoPlay_Activity.type);
    }
}
