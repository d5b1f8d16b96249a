/*
 * Paints each square with its colour string; parseColor throws on text it cannot read, so items
 * must be strings such as #0000F8.
 */
package flc.ast.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import lwrb.hlyu.zsp.R;

/** The colours extracted from the photo, a square swatch each. */
public class SquareAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SquareAdapter() {
        super(R.layout.item_square);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setBackgroundColor(R.id.vSquare, Color.parseColor(item));
    }
}
