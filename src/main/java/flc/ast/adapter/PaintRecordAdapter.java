/*
 * Binds each day row and builds a fresh picture grid inside it on every bind, copying the current
 * edit mode and the row's position into the inner adapter.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.ImageBean;

import lwrb.hlyu.zsp.R;

/**
 * One row per day: the day, its mark in edit mode, and its pictures. Picture clicks go to this
 * adapter's item click listener.
 */
public class PaintRecordAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    public boolean editMode;

    public PaintRecordAdapter() {
        super(R.layout.item_paint_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ImageBean item) {
        holder.setText(R.id.tvDay, item.getDay());
        holder.setGone(R.id.ivEdit, !editMode);
        holder.getView(R.id.ivEdit).setSelected(item.isSelected());

        // The inner adapter keeps editMode as it was at bind time, so a change to editMode shows
        // only after the rows are bound again.
        ImageAdapter imageAdapter = new ImageAdapter();
        imageAdapter.editMode = editMode;
        // Lets the handler of a picture click find the day row from the inner adapter.
        imageAdapter.parentPosition = holder.getLayoutPosition();
        // The listener is read at bind time, so it must be set before the rows bind.
        imageAdapter.setOnItemClickListener(getOnItemClickListener());
        imageAdapter.setList(item.getPhotoList());
        RecyclerView rvImage = holder.getView(R.id.rvImage);
        rvImage.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvImage.setAdapter(imageAdapter);
    }
}
