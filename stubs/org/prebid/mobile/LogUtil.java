// Stand-in for an ad service that is not served here (see README): Prebid's log.
package org.prebid.mobile;

import android.util.Log;

public final class LogUtil {
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
