// Stand-in for an outside class that no registry serves.
package g;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;

public class BitmapUtils {

    /** The picture at path, or null when it does not decode. */
    public static Bitmap decode(String path) {
        return ImageUtils.getBitmap(path);
    }
}
