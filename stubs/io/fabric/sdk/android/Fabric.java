/* Stand-in for Fabric (not served by any registry here; a crash-report service): starts no kit, sends nothing. */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
