// Stand-in for an outside class that no registry serves.
package g;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

import java.util.ArrayList;
import java.util.List;

public class PaletteUtils {

    /** Up to max dominant colours of the bitmap as #RRGGBB; none for a null bitmap. */
    public static List<String> extractColors(Bitmap bitmap, int max) {
        List<String> colors = new ArrayList<>();
        if (bitmap != null) {
            for (Palette.Swatch swatch : Palette.from(bitmap).maximumColorCount(max).generate().getSwatches()) {
                colors.add(String.format("#%06X", 0xFFFFFF & swatch.getRgb()));
            }
        }
        return colors;
    }
}
