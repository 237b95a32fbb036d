/*
 * Robolectric tests of Activity_Main opened with a "mealID" extra. One checks that extra 1 puts
 * the fragment tagged "downurl" in place and colours the tx_down tab text. The other goes to an
 * address typed in the home fragment's search box, then presses back. It checks that the home
 * layout returns, the box empties and the "lastPage" preference becomes an empty string, while the
 * activity stays open. Both tests build the activity through open, which drains the main looper
 * after setup so posted fragment work is done before any assertion.
 */
package com.welbetix.videosaver.alldownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.welbetix.videosaver.alldownload.VideoDownloaderActivity.Activity_Main;
import com.welbetix.videosaver.alldownload.VideodownloderFragment.Fragment_Download_Video;
import com.welbetix.videosaver.alldownload.VideodownloderFragment.Fragment_Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static Activity_Main open(int mealID) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Main.class).putExtra("mealID", mealID);
        // setup() runs create, start and resume; the idle that follows runs the work those steps
        // posted, such as committed fragment transactions.
        Activity_Main activity = Robolectric.buildActivity(Activity_Main.class, intent).setup().get();
        TestSupport.idle();
        return activity;
    }

    @Test
    public void mealIdOpensItsTab() {
        Activity_Main activity = open(1);
        assertTrue(activity.getFragmentManager().findFragmentByTag("downurl") instanceof Fragment_Download_Video);
        assertEquals(activity.getColor(R.color.colorPrimary), ((TextView) activity.findViewById(R.id.tx_down)).getCurrentTextColor());
    }

    @Test
    public void backKeyInTheBrowserReturnsHomeAndClearsLastPage() {
        TestSupport.grantStorage();
        Activity_Main activity = open(0);
        // Robolectric loads no pages, so the web view client's page-load callbacks are run by hand
        // before the search.
        shadowOf(((Fragment_Home) activity.getFragmentManager().findFragmentByTag("home")).webView).performSuccessfulPageLoadClientCallbacks();
        Fragment_Home.searchText.setText("example.com");
        Fragment_Home.searchText.onEditorAction(EditorInfo.IME_ACTION_GO);
        TestSupport.idle();
        assertEquals(View.VISIBLE, Fragment_Home.browserLayout.getVisibility());
        assertEquals("http://example.com/", activity.getSharedPreferences("settingsXml", 0).getString("lastPage", null));

        activity.onBackPressed();

        assertEquals(View.VISIBLE, Fragment_Home.homeLayout.getVisibility());
        assertEquals(View.GONE, Fragment_Home.browserLayout.getVisibility());
        assertEquals("", Fragment_Home.searchText.getText().toString());
        assertEquals("", activity.getSharedPreferences("settingsXml", 0).getString("lastPage", null));
        assertFalse(activity.isFinishing());
    }
}
