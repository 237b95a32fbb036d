/* Stand-in for appcompat-v7's AlertDialog (not served by any registry here): its Builder is the framework's. */
package android.support.v7.app;

import android.content.Context;

public class AlertDialog {

    /**
     * create() gives framework dialogs, not appcompat's.
     */
    public static class Builder extends android.app.AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
