// Stand-in for an outside class that no registry serves.
package stark.common.basic.utils;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.IntentUtils;

import java.util.ArrayList;
import java.util.LinkedList;

public class IntentUtil {

    public static Intent getIntent(Context context, Class<?> clazz) {
        return new Intent(context, clazz);
    }

    /** One chooser that shares all the pictures, through utilcodex's file provider. */
    public static void shareImagesPath(Context context, ArrayList<String> paths) {
        context.startActivity(IntentUtils.getShareImageIntent(new LinkedList<>(paths)));
    }
}
