// Stand-in for an outside class that no registry serves.
package stark.common.basic.utils;

import android.os.SystemClock;

public class FastClickUtil {

    private static final long INTERVAL = 500;
    /** So that the first click is never taken for a fast one. */
    private static long sLastClickTime = -INTERVAL;

    /** True for a click within the interval after the last click that got through. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
