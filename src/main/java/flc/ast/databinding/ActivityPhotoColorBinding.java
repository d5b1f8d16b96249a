/*
 * Looks the colour screen's four views up once from the root; a missing id leaves its field null.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.colorpickerview.ColorPickerView;

import lwrb.hlyu.zsp.R;

/** The views of activity_photo_color, bound by id. */
public class ActivityPhotoColorBinding {

    /**
     * a is the picker, b the back icon, d the list of picked colours and e the list of extracted
     * squares.
     */
    public final ColorPickerView a;
    public final ImageView b;
    public final RecyclerView d;
    public final RecyclerView e;

    public ActivityPhotoColorBinding(View root) {
        a = root.findViewById(R.id.colorPickerView);
        b = root.findViewById(R.id.ivBack);
        d = root.findViewById(R.id.rvColor);
        e = root.findViewById(R.id.rvSquare);
    }
}
