/*
 * Tests app-wide wiring: MyAppilcation's download-complete receiver and its stored rating flag,
 * vd_appdetail's rating dialog and interstitial cycle, and the native ad placed in each screen's
 * ad slot. Each test builds the activities it needs.
 */
package com.welbetix.videosaver.alldownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.welbetix.videosaver.alldownload.VideoDownloaderActivity.Activity_All_Video;
import com.welbetix.videosaver.alldownload.VideoDownloaderActivity.Activity_Main;
import com.welbetix.videosaver.alldownload.VideoDownloaderActivity.Activity_Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class AppAndAdsTest {

    @Test
    public void appStartRegistersTheDownloadReceiverAndOpensThePreferences() {
        // Robolectric creates the application named in the manifest, so this cast holds only while
        // MyAppilcation is that class.
        MyAppilcation app = (MyAppilcation) RuntimeEnvironment.getApplication();
        boolean registered = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            // The OR keeps a true result once any receiver matches; a match must be the same
            // object getDownloadManager returns and must accept the download-complete action.
            registered |= wrapper.broadcastReceiver == app.getDownloadManager()
                    && wrapper.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        }
        assertTrue(registered);
        MyAppilcation.setChecked(true);
        // setChecked persists to the "MY_PREFS_NAME" preferences under "checked".
        assertTrue(app.getSharedPreferences("MY_PREFS_NAME", 0).getBoolean("checked", false));
    }

    @Test
    public void theRatingDialogMarksCheckThenCheckedAndOpensTheStore() {
        Activity activity = Robolectric.buildActivity(Activity_Start.class).setup().get();
        for (int time = 1; time <= 2; time++) {
            vd_appdetail.showRatingDialog(activity);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestSupport.idle();
            assertTrue(MyAppilcation.isCheck());
            // The first confirmation sets only check, and the second also sets checked.
            assertEquals(time == 2, MyAppilcation.isChecked());
        }
        // Confirming opens the store page for the app's own package.
        assertEquals(Uri.parse("market://details?id=com.welbetix.videosaver.alldownload"),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void aLoadedInterstitialShowsAndANewOneLoadsAfterItCloses() {
        Robolectric.buildActivity(Activity_Start.class).setup();
        InterstitialAd shown = vd_appdetail.interstitialAd;
        assertTrue(shown.isLoaded());
        vd_appdetail.showInterstitial(RuntimeEnvironment.getApplication());
        // The shown ad reports not loaded afterwards, and the static field is replaced by a new ad
        // that is already loaded.
        assertFalse(shown.isLoaded());
        assertNotSame(shown, vd_appdetail.interstitialAd);
        assertTrue(vd_appdetail.interstitialAd.isLoaded());
    }

    private static void assertNativeAdShown(Activity screen) {
        FrameLayout slot = screen.findViewById(R.id.fl_adplaceholder);
        assertEquals(View.VISIBLE, slot.getVisibility());
        // The populated ad view must be the slot's first child.
        UnifiedNativeAdView ad = (UnifiedNativeAdView) slot.getChildAt(0);
        assertEquals(R.id.ad_headline, ad.getHeadlineView().getId());
        // Icon, advertiser and media views must all be hidden in the populated ad.
        assertEquals(View.GONE, ad.getIconView().getVisibility());
        assertEquals(View.GONE, ad.getAdvertiserView().getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.ad_media).getVisibility());
    }

    @Test
    public void eachScreensAdSlotHoldsItsPopulatedNativeAd() {
        assertNativeAdShown(Robolectric.buildActivity(Activity_All_Video.class).setup().get());
        // mealID 2 opens the settings screen; the other tests use 0 for the browser and 1 for the
        // downloads list.
        Intent settings = new Intent(RuntimeEnvironment.getApplication(), Activity_Main.class).putExtra("mealID", 2);
        Activity settingsScreen = Robolectric.buildActivity(Activity_Main.class, settings).setup().get();
        // Idling lets posted work finish before the slot is checked.
        TestSupport.idle();
        assertNativeAdShown(settingsScreen);
    }
}
