/*
 * Opens Activity_Main on the settings tab (mealID 2) and checks the two folder paths it shows. It
 * then clicks the feedback, share and rate cards and inspects the intent each one starts, reading
 * them one at a time from the activity's shadow.
 */
package com.welbetix.videosaver.alldownload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.welbetix.videosaver.alldownload.VideoDownloaderActivity.Activity_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static final String STORE = "https://play.google.com/store/apps/details?id=com.welbetix.videosaver.alldownload";

    @Test
    public void settingsShowTheFoldersAndSendFeedbackShareAndRating() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Main.class).putExtra("mealID", 2);
        Activity_Main activity = Robolectric.buildActivity(Activity_Main.class, intent).setup().get();
        TestSupport.idle();
        // The video folder is "Video Saver" under external storage, and the image folder is its
        // Images subfolder.
        assertEquals(TestSupport.appDir().getPath(), ((TextView) activity.findViewById(R.id.tv_videopath)).getText().toString());
        assertEquals(TestSupport.appDir() + "/Images", ((TextView) activity.findViewById(R.id.tv_ivpath)).getText().toString());

        activity.findViewById(R.id.cv_feedback).performClick();
        // Feedback goes through a chooser, so the mail intent is unwrapped from it before its
        // extras are read.
        Intent mail = TestSupport.sent(shadowOf(activity).getNextStartedActivity());
        assertArrayEquals(new String[]{"developer@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Video Saver1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        activity.findViewById(R.id.cv_send).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));

        // no store app here: the rate button falls back to the store's web page
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for intents
        // that nothing resolves; only the store's web Uri is registered, so that is the one start
        // that can succeed.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), new ResolveInfo());
        activity.findViewById(R.id.cv_rate).performClick();
        // The rate card opens a dialog first, and its positive button is what starts the view
        // intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(Uri.parse(STORE), shadowOf(activity).getNextStartedActivity().getData());
    }
}
