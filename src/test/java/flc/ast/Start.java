/*
 * Renders every launcher activity of the app to a PNG file named after its class. It finds them
 * from the manifest and starts each with the launcher intent. It then gives background loading
 * real time to finish, runs the main looper and draws the window into a bitmap.
 */
package flc.ast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.UtilsFileProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The app's start, not a test: what each launcher activity shows, in target/screens/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Registers utilcode's file provider so that screens which build content URIs through it
        // can start.
        Robolectric.setupContentProvider(UtilsFileProvider.class);
        new File("target/screens").mkdirs();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            // Each match is taken as an Activity class; a launcher entry that is not one fails
            // asSubclass.
            Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            View window = Robolectric.buildActivity(screen, new Intent(launcher)).setup().get().getWindow().getDecorView();
            Thread.sleep(1000); // the screen's background loading
            shadowOf(Looper.getMainLooper()).idle();
            // The bitmap takes the decor view's size after the layout that setup() runs.
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screens/" + screen.getSimpleName() + ".png")) {
                // PNG is lossless, so the quality value 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
