/*
 * Decodes each file's picture every time a cell binds, with no cache, and shows it in that cell.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import g.BitmapUtils;

import java.io.File;

import lwrb.hlyu.zsp.R;

/** The photo grid's cells, each showing its photo. */
public class PhotoAdapter extends BaseQuickAdapter<File, BaseViewHolder> {

    public PhotoAdapter() {
        super(R.layout.item_photo);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, File item) {
        holder.setImageBitmap(R.id.ivPhoto, BitmapUtils.decode(item.getPath()));
    }
}
