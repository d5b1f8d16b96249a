// Stand-in for an outside class that no registry serves.
package g;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.Collection;

public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return CollectionUtils.isEmpty(collection);
    }
}
