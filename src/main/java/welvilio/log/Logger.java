package welvilio.log;

import android.util.Log;

/**
 * Writes the agent's messages to android.util.Log under one tag.
 */
public final class Logger {
    public static final String TAG = "welvilio";

    Logger() {
    }

    public final void info(String message) {
        Log.i(TAG, message);
    }

    public final void warn(String message) {
        Log.w(TAG, message);
    }

    public final void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
