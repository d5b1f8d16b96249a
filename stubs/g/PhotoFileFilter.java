// Stand-in for an outside class that no registry serves.
package g;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/** Accepts image files, by their extension. */
public class PhotoFileFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().toLowerCase(Locale.ROOT).matches(".+\\.(jpe?g|png|webp|bmp|gif)");
    }
}
