/*
 * Robolectric tests for the all-videos screen and the video player. MediaStoreRows serves a
 * MatrixCursor of three rows whose paths point at real files, and openAllVideos registers it
 * before starting Activity_All_Video. play clicks a row and replays the started intent into a
 * VideoPlay_Activity. The tests cover listing and the grid toggle, delete after confirmation, the
 * static formatters, stepping through the list with wrap-around, sharing, and pause and resume
 * with the time label.
 */
package com.welbetix.videosaver.alldownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.welbetix.videosaver.alldownload.VideoDownloaderActivity.Activity_All_Video;
import com.welbetix.videosaver.alldownload.VideoDownloaderActivity.VideoPlay_Activity;
import com.welbetix.videosaver.alldownload.VideodownloderFragment.Fragment_Download_Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AllVideosAndPlayerTest {

    /** The device's MediaStore, holding the rows a test gives it. */
    public static class MediaStoreRows extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider itself; openAllVideos must set it
         * before the provider is built.
         */
        static Cursor rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only the external video URI gets the rows; a query on any other URI gets a null
            // cursor.
            return MediaStore.Video.Media.EXTERNAL_CONTENT_URI.equals(uri) ? rows : null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private Activity_All_Video activity;
    private final File[] files = new File[3];

    private void openAllVideos() throws Exception {
        // Reuses the activity's own projection so the cursor's columns line up with what it reads;
        // the new instance is made only to read that field.
        MatrixCursor cursor = new MatrixCursor(new Activity_All_Video().projection);
        String[] names = {"a.mp4", "b.mp4", "c.mp4"};
        for (int i = 0; i < names.length; i++) {
            files[i] = TestSupport.video(TestSupport.appDir(), names[i], 10, 1_000_000L);
            // The seventh value, 1536 × (i + 1), gives 1536, 3072 and 4608 bytes, which the list
            // shows as 1.50, 3.00 and 4.50 KiB; the path value is the real file, so a delete can
            // remove it.
            cursor.addRow(new Object[]{i, names[i], names[i], "1700000000", "65000", "", String.valueOf(1536 * (i + 1)),
                    files[i].getAbsolutePath(), "video/mp4"});
        }
        MediaStoreRows.rows = cursor;
        // Registering under MediaStore.AUTHORITY routes the activity's MediaStore query to
        // MediaStoreRows.
        Robolectric.buildContentProvider(MediaStoreRows.class).create(MediaStore.AUTHORITY);
        activity = Robolectric.buildActivity(Activity_All_Video.class).setup().get();
    }

    private VideoPlay_Activity play(int row) {
        activity.recyclerView.getChildAt(row).performClick();
        // The player is built from the intent the click started, so it gets the same extras the
        // list sent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(VideoPlay_Activity.class, intent).setup().get();
    }

    private static String title(Activity player) {
        return ((TextView) player.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void mediaStoreRowsAreListedAndTheGridButtonSwitchesToTheGrid() throws Exception {
        openAllVideos();
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "c.mp4"), TestSupport.column(activity.recyclerView, R.id.tvStatusTitleItemList));
        assertEquals(Arrays.asList("1.50 KiB", "3.00 KiB", "4.50 KiB"), TestSupport.column(activity.recyclerView, R.id.tvFileSizeItem));

        activity.findViewById(R.id.iv_menu).performClick();
        TestSupport.idle();
        // iv_menu switches to two columns and clears the static isListMode; iv_grid then goes back
        // to one column.
        assertEquals(2, activity.recyclerView.getNumColumns());
        assertFalse(Activity_All_Video.isListMode);
        activity.findViewById(R.id.iv_grid).performClick();
        TestSupport.idle();
        assertEquals(1, activity.recyclerView.getNumColumns());
    }

    @Test
    public void theItemMenuDeletesAVideoAfterConfirmation() throws Exception {
        openAllVideos();
        activity.recyclerView.getChildAt(1).findViewById(R.id.imgIcmore).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly instead of tapping a shown menu item.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertFalse(files[1].exists());
        // The deleted middle row is gone, and the other rows keep their order.
        assertEquals(Arrays.asList("a.mp4", "c.mp4"), TestSupport.column(activity.recyclerView, R.id.tvStatusTitleItemList));
    }

    @Test
    public void formatsTakeTheirBranches() {
        assertEquals("", Activity_All_Video.formatDuration(null));
        // 5000 ms is under a minute, so only seconds with an "s" suffix; 65000 ms becomes minutes
        // and seconds; 3725000 ms is 1 h 2 min 5 s.
        assertEquals("05s", Activity_All_Video.formatDuration("5000"));
        assertEquals("01:05", Activity_All_Video.formatDuration("65000"));
        assertEquals("01:02:05", Activity_All_Video.formatDuration("3725000"));
        // A negative duration prints as zero with the given pattern, and an empty pattern still
        // gives hh:mm:ss for an hour or more.
        assertEquals("00:00", Fragment_Download_Video.formatDuration("%02d:%02d", -1));
        assertEquals("01:02:05", Fragment_Download_Video.formatDuration("", 3725000));

        // A null context gives an empty string; otherwise 1023 bytes stays in B, 3 << 19 = 1572864
        // bytes is 1.5 MiB, and 2L << 30 is 2 GiB.
        assertEquals("", Activity_All_Video.formatFileSize(1, null));
        assertEquals("1023.00 B", Activity_All_Video.formatFileSize(1023, RuntimeEnvironment.getApplication()));
        assertEquals("1.50 MiB", Activity_All_Video.formatFileSize(3 << 19, RuntimeEnvironment.getApplication()));
        assertEquals("2.00 GiB", Activity_All_Video.formatFileSize(2L << 30, RuntimeEnvironment.getApplication()));

        // Fixes the default zone so the formatted epoch milliseconds don't depend on the machine;
        // the zone is not restored afterwards.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("14/11/2023 10:13:20", Activity_All_Video.formatDate(1700000000000L));
    }

    @Test
    public void thePlayerStepsThroughTheListWrappingAroundAndSharesTheCurrentFile() throws Exception {
        openAllVideos();
        VideoPlay_Activity player = play(2);
        // The static type is 2 when the player is started from this screen.
        assertEquals(2, VideoPlay_Activity.type);
        assertEquals("c.mp4", title(player));

        player.findViewById(R.id.iv_action_next).performClick();
        // From the last row, next wraps to the first; pre from the first wraps back to the last.
        assertEquals("a.mp4", title(player));
        player.findViewById(R.id.iv_action_pre).performClick();
        assertEquals("c.mp4", title(player));
        player.findViewById(R.id.iv_action_pre).performClick();
        assertEquals("b.mp4", title(player));
        // Completion advances like next, from b.mp4 to c.mp4.
        player.onCompletion(null);
        assertEquals("c.mp4", title(player));

        player.findViewById(R.id.iv_share).performClick();
        Uri shared = TestSupport.sent(shadowOf(player).getNextStartedActivity()).getParcelableExtra(Intent.EXTRA_STREAM);
        // The share intent's stream Uri carries the current file's absolute path.
        assertEquals(files[2].getAbsolutePath(), shared.getPath());
    }

    @Test
    public void pauseAndResumeDriveOnlyTheVideoAndTheSeekBarMovesOnAfterEachResume() throws Exception {
        openAllVideos();
        VideoPlay_Activity player = play(0);
        // ASSERT makes the shadow fail the test on any MediaPlayer call made in an invalid state.
        shadowOf(player.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // Pairs of seek position in ms and expected time label: 3905000 ms is 65 min 5 s and shows
        // as "65:05", so this label does not roll minutes into hours.
        for (String[] at : new String[][]{{"5000", "00:05"}, {"3905000", "65:05"}}) {
            player.findViewById(R.id.iv_start_pause).performClick();
            assertFalse(player.videoView.isPlaying());
            player.findViewById(R.id.iv_start_pause).performClick();
            player.videoView.seekTo(Integer.parseInt(at[0]));
            // Advancing the main looper 200 ms lets the posted seek-bar update run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals(at[1], ((TextView) player.findViewById(R.id.tv_curr_time)).getText().toString());
        }
    }
}
