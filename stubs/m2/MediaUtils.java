// Stand-in for an outside class that no registry serves.
package m2;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaUtils {

    /**
     * The device's images, newest first. The caller's int (it passes 1) is not needed to query
     * the images table.
     */
    public static List<File> getPhotos(Context context, int type) {
        List<File> photos = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor == null) {
            return photos;
        }
        while (cursor.moveToNext()) {
            photos.add(new File(cursor.getString(0)));
        }
        cursor.close();
        return photos;
    }
}
