/*
 * Looks each view of the record screen up once, in the constructor; an id that is absent from the
 * root leaves its field null.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lwrb.hlyu.zsp.R;

/** The views of activity_paint_record, bound by id. */
public class ActivityPaintRecordBinding {

    /**
     * The letters follow the ids in alphabetical order: a is the back icon, b the edit bar, c the
     * record list, and d to h the delete, edit, empty, select-all and share texts.
     */
    public final ImageView a;
    public final LinearLayout b;
    public final RecyclerView c;
    public final TextView d;
    public final TextView e;
    public final TextView f;
    public final TextView g;
    public final TextView h;

    public ActivityPaintRecordBinding(View root) {
        a = root.findViewById(R.id.ivBack);
        b = root.findViewById(R.id.llEdit);
        c = root.findViewById(R.id.rvRecord);
        d = root.findViewById(R.id.tvDelete);
        e = root.findViewById(R.id.tvEdit);
        f = root.findViewById(R.id.tvEmpty);
        g = root.findViewById(R.id.tvSelectAll);
        h = root.findViewById(R.id.tvShare);
    }
}
