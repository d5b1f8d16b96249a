// Stand-in for an outside class that no registry serves.
package g;

public class PathUtils {

    /** The app's external files folder. */
    public static String getExternalPath() {
        return com.blankj.utilcode.util.PathUtils.getExternalAppFilesPath();
    }
}
