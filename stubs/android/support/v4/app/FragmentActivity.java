/*
 * Stand-in for support-v4's FragmentActivity (not served by any registry here). Nothing here extends it:
 * Glide 3.7 only tests "instanceof FragmentActivity", then uses the framework's fragment manager.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
