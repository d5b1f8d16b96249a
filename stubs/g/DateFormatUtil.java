// Stand-in for an outside class that no registry serves.
package g;

import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;

public class DateFormatUtil {

    public static SimpleDateFormat getFormat(String pattern) {
        return TimeUtils.getSafeDateFormat(pattern);
    }
}
