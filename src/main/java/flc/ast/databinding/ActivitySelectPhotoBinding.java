/*
 * Looks the photo screen's views up once from the root: a is the back icon, c the photo grid and d
 * the empty text.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lwrb.hlyu.zsp.R;

/** The views of activity_select_photo, bound by id. */
public class ActivitySelectPhotoBinding {

    public final ImageView a;
    public final RecyclerView c;
    public final TextView d;

    public ActivitySelectPhotoBinding(View root) {
        a = root.findViewById(R.id.ivBack);
        c = root.findViewById(R.id.rvPhoto);
        d = root.findViewById(R.id.tvEmpty);
    }
}
