/*
 * Binds each colour string to a swatch and to a label that shows the same string.
 */
package flc.ast.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import lwrb.hlyu.zsp.R;

/** The picked colours: a swatch of each with its #RRGGBB code. */
public class ColorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ColorAdapter() {
        super(R.layout.item_color);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        // parseColor throws IllegalArgumentException for text it cannot read, so items must be
        // colour strings such as #FF0000.
        holder.setBackgroundColor(R.id.vColor, Color.parseColor(item));
        holder.setText(R.id.tvColor, item);
    }
}
