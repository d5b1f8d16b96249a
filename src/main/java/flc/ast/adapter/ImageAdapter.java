package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.ImageChildBean;

import g.BitmapUtils;

import lwrb.hlyu.zsp.R;

/** The pictures of one day row. In edit mode each shows its selection mark. */
public class ImageAdapter extends BaseQuickAdapter<ImageChildBean, BaseViewHolder> {

    /**
     * This is read only while a cell binds, so a change shows only after the list is rebound.
     */
    public boolean editMode;
    /** The position of the day row that holds these pictures. */
    public int parentPosition;

    public ImageAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ImageChildBean item) {
        holder.setImageBitmap(R.id.ivImage, BitmapUtils.decode(item.getPhotoPath()));
        holder.setGone(R.id.ivSelect, !editMode);
        // The mark's selected state follows the picture, so one drawable can show both checked and
        // unchecked.
        holder.getView(R.id.ivSelect).setSelected(item.isSelected());
    }
}
