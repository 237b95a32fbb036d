package app.common.util.logging;

import android.util.Log;

public class AdLogger {

    public static final String TAG = "AdLogger";

    public static void log(String message, int code) {
        Log.w(TAG, message + code);
    }
}
