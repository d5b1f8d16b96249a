// Stand-in for an outside class that no registry serves.
package g;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

public class FileUtils {

    public static File toFile(String path) {
        return com.blankj.utilcode.util.FileUtils.getFileByPath(path);
    }

    public static boolean exists(File file) {
        return com.blankj.utilcode.util.FileUtils.isFileExists(file);
    }

    public static List<File> listFiles(File dir, FileFilter filter, boolean recursive) {
        return com.blankj.utilcode.util.FileUtils.listFilesInDirWithFilter(dir, filter, recursive);
    }

    public static boolean delete(File file) {
        return com.blankj.utilcode.util.FileUtils.delete(file);
    }
}
