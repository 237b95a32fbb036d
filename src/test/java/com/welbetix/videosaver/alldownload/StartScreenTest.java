/*
 * Clicks each button of Activity_Start and checks where it leads. Browser, downloads and settings
 * start Activity_Main with a mealID of 0, 1 and 2, and all videos starts Activity_All_Video.
 * WhatsApp swaps a fragment tagged "whats" into the same activity instead of starting a new one.
 */
package com.welbetix.videosaver.alldownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welbetix.videosaver.alldownload.VideoDownloaderActivity.Activity_All_Video;
import com.welbetix.videosaver.alldownload.VideoDownloaderActivity.Activity_Main;
import com.welbetix.videosaver.alldownload.VideoDownloaderActivity.Activity_Start;
import com.welbetix.videosaver.alldownload.videodownloaderWhatsappStatues.Whats_VideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void eachButtonOpensWhatItNames() {
        Activity_Start activity = Robolectric.buildActivity(Activity_Start.class).setup().get();
        // The order of this array is the mealID each button should send, so index 0 is the
        // browser.
        int[] tabs = {R.id.btn_browser, R.id.btn_downloads, R.id.btn_settings};
        for (int mealID = 0; mealID < tabs.length; mealID++) {
            activity.findViewById(tabs[mealID]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only its own click.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Activity_Main.class.getName(), intent.getComponent().getClassName());
            assertEquals(mealID, intent.getIntExtra("mealID", -1));
        }
        activity.findViewById(R.id.btn_all_videos).performClick();
        assertEquals(Activity_All_Video.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.btn_whatsapp).performClick();
        TestSupport.idle();
        assertTrue(activity.getFragmentManager().findFragmentByTag("whats") instanceof Whats_VideoFragment);
    }
}
