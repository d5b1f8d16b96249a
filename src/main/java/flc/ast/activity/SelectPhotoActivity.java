/*
 * Shows the device's photos, fetched by MediaUtils.getPhotos in RxUtil background work, in a
 * four-column grid. Tapping a photo opens PhotoColorActivity for its path and closes this screen.
 * View d is shown instead of the grid when no photos come back.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.PhotoAdapter;
import flc.ast.databinding.ActivitySelectPhotoBinding;

import g.CollectionUtil;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import lwrb.hlyu.zsp.R;

import m2.MediaUtils;

import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;

public class SelectPhotoActivity extends BaseAc<ActivitySelectPhotoBinding> {

    private PhotoAdapter mPhotoAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_select_photo;
    }

    @Override
    public void initData() {
        getPhotoData();
    }

    @Override
    public void initView() {
        mPhotoAdapter = new PhotoAdapter();
        mDataBinding.c.setLayoutManager(new GridLayoutManager(mContext, 4));
        mDataBinding.c.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setOnItemClickListener(this);
        mDataBinding.a.setOnClickListener(this);
    }

    private void getPhotoData() {
        // The raw List type is used here; PhotoAdapter.getItem later reads each entry's path.
        RxUtil.create(new RxUtil.Callback<List>() {
            @Override
            public void doBackground(ObservableEmitter<List> emitter) {
                emitter.onNext(MediaUtils.getPhotos(mContext, 1));
            }

            @Override
            public void accept(List list) {
                // An empty result hides the grid c and shows the empty view d.
                if (!CollectionUtil.isEmpty(list)) {
                    mDataBinding.c.setVisibility(View.VISIBLE);
                    mDataBinding.d.setVisibility(View.GONE);
                    mPhotoAdapter.setList(list);
                } else {
                    mDataBinding.c.setVisibility(View.GONE);
                    mDataBinding.d.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (FastClickUtil.isFastClick()) return;
        // The color screen is started first, then this picker is closed, so backing out of the
        // color screen does not return here.
        PhotoColorActivity.start(mContext, mPhotoAdapter.getItem(position).getPath());
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are ignored; ivBack closes the screen, and other views go to the
        // superclass.
        if (FastClickUtil.isFastClick()) return;
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        } else {
            super.onClick(v);
        }
    }
}
