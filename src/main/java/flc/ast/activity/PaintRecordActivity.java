/*
 * Lists the images found in the MyProduct folder under the external path, grouped into one row per
 * last-modified day, and lets the user view, select, share or delete them. getMyProductData scans
 * the folder into mPhotoList, and getPhotoData then groups those paths in RxUtil background work
 * and hands the rows to the adapter. The tvEdit button switches an edit mode in which taps select
 * whole rows (ivEdit) or single images from a row's ImageAdapter. Selection is held in the
 * selected flags of the ImageBean and ImageChildBean objects, which hasSelect, shareImages and
 * deleteImages read. mSelectAll decides what the select-all button does next, and each tap
 * recomputes it.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.ImageAdapter;
import flc.ast.adapter.PaintRecordAdapter;
import flc.ast.bean.ImageBean;
import flc.ast.bean.ImageChildBean;
import flc.ast.databinding.ActivityPaintRecordBinding;
import flc.ast.dialog.DeleteDialog;
import flc.ast.dialog.PaintDetailDialog;

import g.CollectionUtil;
import g.DateFormatUtil;
import g.FileUtils;
import g.PathUtils;
import g.PhotoFileFilter;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lwrb.hlyu.zsp.R;

import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.RxUtil;

public class PaintRecordActivity extends BaseAc<ActivityPaintRecordBinding> {

    /**
     * True means the next tap on tvSelectAll selects every image and view g reads "select all";
     * false means the next tap clears the selection.
     */
    private boolean mSelectAll;
    private PaintRecordAdapter mRecordAdapter;
    /**
     * Paths of the image files found in MyProduct; each getMyProductData call clears and refills
     * it, and getPhotoData's background work reads it.
     */
    private List<String> mPhotoList;
    /**
     * True while edit mode is off, so the next tvEdit tap turns it on; it is the inverse of the
     * adapter's editMode flag.
     */
    private boolean mClickEdit;

    @Override
    public int onCreate() {
        return R.layout.activity_paint_record;
    }

    @Override
    public void initData() {
        getMyProductData();
    }

    @Override
    public void initView() {
        mSelectAll = true;
        mDataBinding.c.setLayoutManager(new LinearLayoutManager(mContext));
        mRecordAdapter = new PaintRecordAdapter();
        mDataBinding.c.setAdapter(mRecordAdapter);
        mRecordAdapter.setOnItemClickListener(this);
        // ivEdit is registered as a child click view so a tap on a row's ivEdit reaches the child
        // click listener rather than the plain item click listener.
        mRecordAdapter.addChildClickViewIds(R.id.ivEdit);
        mRecordAdapter.setOnItemChildClickListener(this);

        mPhotoList = new ArrayList<>();
        mDataBinding.a.setOnClickListener(this);
        mDataBinding.e.setOnClickListener(this);

        mClickEdit = true;
        mDataBinding.g.setOnClickListener(this);
        mDataBinding.h.setOnClickListener(this);
        mDataBinding.d.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tvEdit:
                // Edit mode can only be toggled while the list has rows; an empty list shows a
                // toast instead.
                if (!CollectionUtil.isEmpty(mRecordAdapter.getData())) {
                    if (mClickEdit) {
                        mClickEdit = false;
                        // The adapter reads editMode when it binds rows, so every row is redrawn
                        // to show or hide its selection controls.
                        mRecordAdapter.editMode = true;
                        mRecordAdapter.notifyDataSetChanged();
                        mDataBinding.b.setVisibility(View.VISIBLE);
                        mDataBinding.e.setText(R.string.cancel_text);
                    } else {
                        // Leaving edit mode clears every selection and resets the select-all
                        // state, so the next edit session starts with nothing selected.
                        mClickEdit = true;
                        mRecordAdapter.editMode = false;
                        mRecordAdapter.notifyDataSetChanged();
                        mDataBinding.b.setVisibility(View.GONE);
                        mDataBinding.e.setText(R.string.edit_text);
                        selectAll(false);
                        mClickEdit = true;
                        mSelectAll = true;
                        mDataBinding.g.setText(R.string.select_all_text);
                    }
                } else {
                    ToastUtils.showShort(R.string.not_data_modify_tips);
                }
                break;
            case R.id.tvSelectAll:
                if (mSelectAll) {
                    mSelectAll = false;
                    mDataBinding.g.setText(R.string.cancel_select_all_text);
                    selectAll(true);
                } else {
                    mSelectAll = true;
                    mDataBinding.g.setText(R.string.select_all_text);
                    selectAll(false);
                }
                break;
            case R.id.tvShare:
                // Share and delete both need at least one selected image; otherwise a toast
                // explains why nothing happened.
                if (hasSelect()) {
                    shareImages();
                } else {
                    ToastUtils.showShort(R.string.no_select_share_photo_tips);
                }
                break;
            case R.id.tvDelete:
                if (hasSelect()) {
                    showDeleteDialog();
                } else {
                    ToastUtils.showShort(R.string.no_select_delete_photo_tips);
                }
                break;
        }
    }

    /**
     * Walks every image of every row and stops at the first selected one; rows whose photo list is
     * null or empty are skipped, and an empty adapter gives false.
     */
    private boolean hasSelect() {
        for (ImageBean imageBean : mRecordAdapter.getData()) {
            if (!CollectionUtil.isEmpty(imageBean.getPhotoList())) {
                for (ImageChildBean childBean : imageBean.getPhotoList()) {
                    if (childBean.isSelected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true as soon as any image is unselected. It returns false when every image is
     * selected and also when there are no images at all, so an empty list counts as fully
     * selected.
     */
    private boolean hasNoSelectAll() {
        for (ImageBean imageBean : mRecordAdapter.getData()) {
            if (!CollectionUtil.isEmpty(imageBean.getPhotoList())) {
                for (ImageChildBean childBean : imageBean.getPhotoList()) {
                    if (!childBean.isSelected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sets each row's flag and each of its images' flags to isEnable, then redraws the whole list
     * once at the end.
     */
    private void selectAll(boolean isEnable) {
        for (ImageBean imageBean : mRecordAdapter.getData()) {
            boolean isSelected = imageBean.isSelected();
            if (isEnable) {
                if (!isSelected) {
                    imageBean.setSelected(true);
                }
                for (ImageChildBean childBean : imageBean.getPhotoList()) {
                    if (!childBean.isSelected()) {
                        childBean.setSelected(true);
                    }
                }
            } else {
                if (isSelected) {
                    imageBean.setSelected(false);
                }
                for (ImageChildBean childBean : imageBean.getPhotoList()) {
                    childBean.setSelected(false);
                }
            }
        }
        mRecordAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the paths of selected images in row order, then image order, and hands them to
     * IntentUtil.shareImagesPath in one call.
     */
    private void shareImages() {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageBean imageBean : mRecordAdapter.getData()) {
            if (!CollectionUtil.isEmpty(imageBean.getPhotoList())) {
                for (ImageChildBean childBean : imageBean.getPhotoList()) {
                    if (childBean.isSelected()) {
                        paths.add(childBean.getPhotoPath());
                    }
                }
            }
        }
        IntentUtil.shareImagesPath(mContext, paths);
    }

    /**
     * Files are deleted only after the user confirms in the dialog, through its onDelete callback.
     */
    private void showDeleteDialog() {
        DeleteDialog deleteDialog = new DeleteDialog(mContext);
        deleteDialog.setListener(new DeleteDialog.OnDeleteListener() {
            @Override
            public void onDelete() {
                deleteImages();
            }
        });
        deleteDialog.show();
    }

    private void deleteImages() {
        // The selected paths are gathered before the background work starts, so doBackground
        // touches only the file system and never reads the adapter's beans.
        List<String> paths = new ArrayList<>();
        for (ImageBean imageBean : mRecordAdapter.getData()) {
            if (!CollectionUtil.isEmpty(imageBean.getPhotoList())) {
                for (ImageChildBean childBean : imageBean.getPhotoList()) {
                    if (childBean.isSelected()) {
                        paths.add(childBean.getPhotoPath());
                    }
                }
            }
        }
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                if (!CollectionUtil.isEmpty(paths)) {
                    for (String path : paths) {
                        FileUtils.delete(FileUtils.toFile(path));
                    }
                }
                // True is emitted once the loop ends; the results of the individual deletes are
                // not checked.
                emitter.onNext(true);
            }

            @Override
            public void accept(Boolean success) {
                if (success) {
                    ToastUtils.showShort(R.string.delete_success_tips);
                    // leave edit mode and reload the list
                    mDataBinding.e.performClick();
                    getMyProductData();
                }
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Row clicks come from PaintRecordAdapter and image taps come from a row's ImageAdapter;
        // any other adapter is ignored.
        if (adapter instanceof PaintRecordAdapter) {
            switch (view.getId()) {
                case R.id.ivEdit:
                    // Tapping ivEdit flips the row's flag and gives all of its images the same
                    // state. For example, with row 0 fully selected and row 1 unselected,
                    // selecting row 1 leaves hasNoSelectAll false, so the button switches to
                    // cancel-select-all.
                    if (mRecordAdapter.getItem(position).isSelected()) {
                        mRecordAdapter.getItem(position).setSelected(false);
                        if (!CollectionUtil.isEmpty(mRecordAdapter.getItem(position).getPhotoList())) {
                            List<ImageChildBean> childBeanList = mRecordAdapter.getData().get(position).getPhotoList();
                            for (ImageChildBean childBean : childBeanList) {
                                if (childBean.isSelected()) {
                                    childBean.setSelected(false);
                                }
                            }
                        }
                        // After a deselect at least one image is unselected, so select-all is
                        // always offered again.
                        mSelectAll = true;
                        mDataBinding.g.setText(R.string.select_all_text);
                    } else {
                        mRecordAdapter.getItem(position).setSelected(true);
                        if (!CollectionUtil.isEmpty(mRecordAdapter.getItem(position).getPhotoList())) {
                            List<ImageChildBean> childBeanList = mRecordAdapter.getData().get(position).getPhotoList();
                            for (ImageChildBean childBean : childBeanList) {
                                if (!childBean.isSelected()) {
                                    childBean.setSelected(true);
                                }
                            }
                        }
                        if (!hasNoSelectAll()) {
                            mSelectAll = false;
                            mDataBinding.g.setText(R.string.cancel_select_all_text);
                        } else {
                            mSelectAll = true;
                            mDataBinding.g.setText(R.string.select_all_text);
                        }
                    }
                    break;
                default:
                    // Other child views return early and skip the redraw at the end.
                    return;
            }
        } else if (adapter instanceof ImageAdapter) {
            ImageAdapter imageAdapter = (ImageAdapter) adapter;
            // parentPosition is the index in mRecordAdapter of the row that owns this inner
            // adapter; it keeps that row's flag in step with its images.
            if (imageAdapter.editMode) {
                if (imageAdapter.getItem(position).isSelected()) {
                    imageAdapter.getItem(position).setSelected(false);
                    // Once one image is deselected, its row can no longer be fully selected, so
                    // the row flag is cleared.
                    mRecordAdapter.getItem(imageAdapter.parentPosition).setSelected(false);
                    mSelectAll = true;
                    mDataBinding.g.setText(R.string.select_all_text);
                } else {
                    imageAdapter.getItem(position).setSelected(true);
                    List<ImageChildBean> childBeanList = mRecordAdapter.getItem(imageAdapter.parentPosition).getPhotoList();
                    // The row flag becomes true only when every image in the row is selected. For
                    // example, in a row of three images with two already selected, selecting the
                    // third leaves hasNoSelectRecord false, so the row is marked selected.
                    boolean hasNoSelectRecord = false;
                    for (ImageChildBean childBean : childBeanList) {
                        if (!childBean.isSelected()) {
                            hasNoSelectRecord = true;
                        }
                    }
                    if (hasNoSelectRecord) {
                        mRecordAdapter.getItem(imageAdapter.parentPosition).setSelected(false);
                    } else {
                        mRecordAdapter.getItem(imageAdapter.parentPosition).setSelected(true);
                    }
                }
                // The select-all state is recomputed across all rows, because this tap may
                // complete or break a full selection.
                if (hasNoSelectAll()) {
                    mSelectAll = true;
                    mDataBinding.g.setText(R.string.select_all_text);
                } else {
                    mSelectAll = false;
                    mDataBinding.g.setText(R.string.cancel_select_all_text);
                }

                imageAdapter.notifyDataSetChanged();
            } else {
                // Outside edit mode, a tap opens the image in a detail dialog and returns without
                // any redraw.
                showImgDetailDialog(imageAdapter.getItem(position).getPhotoPath());
                return;
            }
        } else {
            return;
        }

        // Reached only after an ivEdit toggle or an image tap in edit mode; it redraws the rows so
        // their flags show.
        mRecordAdapter.notifyDataSetChanged();
    }

    private void showImgDetailDialog(String imgPath) {
        PaintDetailDialog paintDetailDialog = new PaintDetailDialog(mContext);
        // The path must be set before show so the dialog has an image to display.
        paintDetailDialog.imgPath = imgPath;
        paintDetailDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the last one are dropped. ivBack leaves through
        // onBackPressed, and every other view is passed to the superclass.
        if (FastClickUtil.isFastClick()) return;
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        } else {
            super.onClick(v);
        }
    }

    /**
     * Rebuilds the list from the MyProduct folder. If the folder does not exist, nothing changes:
     * the old rows and view states stay as they were. If it holds images, the list view c is shown
     * at once, while the rows arrive later from getPhotoData.
     */
    private void getMyProductData() {
        mPhotoList.clear();
        File filePhoto = FileUtils.toFile(PathUtils.getExternalPath() + "/MyProduct");
        if (FileUtils.exists(filePhoto)) {
            List<File> list = FileUtils.listFiles(filePhoto, new PhotoFileFilter(), false);
            if (!CollectionUtil.isEmpty(list)) {
                for (File itemFile : list) {
                    mPhotoList.add(itemFile.getPath());
                }
                getPhotoData();
                mDataBinding.c.setVisibility(View.VISIBLE);
                mDataBinding.f.setVisibility(View.GONE);
            } else {
                // the rows of pictures that are gone go too
                mRecordAdapter.setList(new ArrayList<>());
                mDataBinding.c.setVisibility(View.GONE);
                mDataBinding.f.setVisibility(View.VISIBLE);
            }
        }
    }

    private void getPhotoData() {
        RxUtil.create(new RxUtil.Callback<List<ImageBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<ImageBean>> emitter) {
                // group the photos by their last-modified day
                Map<String, List<String>> pathMap = new HashMap<>();
                for (String path : mPhotoList) {
                    File file = FileUtils.toFile(path);
                    // A path that toFile turns into null gets -1 as its time, so it still receives
                    // a date key.
                    long lastModified = file == null ? -1 : file.lastModified();
                    SimpleDateFormat sdf = DateFormatUtil.getFormat("yyyy-MM-dd");
                    String date = sdf.format(new Date(lastModified));
                    if (date != null) {
                        // Images of the same day stay in their mPhotoList order within that day's
                        // list.
                        if (pathMap.containsKey(date)) {
                            pathMap.get(date).add(path);
                        } else {
                            List<String> dayPaths = new ArrayList<>();
                            dayPaths.add(path);
                            pathMap.put(date, dayPaths);
                        }
                    }
                }

                List<ImageBean> recordBeans = new ArrayList<>();
                // HashMap has no defined iteration order, so the rows built here are not in date
                // order.
                for (Map.Entry<String, List<String>> entry : pathMap.entrySet()) {
                    List<ImageChildBean> childBeans = new ArrayList<>();
                    for (String path : entry.getValue()) {
                        childBeans.add(new ImageChildBean(path));
                    }
                    recordBeans.add(new ImageBean(entry.getKey(), childBeans));
                }

                emitter.onNext(recordBeans);
            }

            @Override
            public void accept(List<ImageBean> list) {
                if (!CollectionUtil.isEmpty(list)) {
                    // The rows are reversed before display; this reverses the map's iteration
                    // order and does not sort by date.
                    Collections.reverse(list);
                    mRecordAdapter.setList(list);
                    mDataBinding.c.setVisibility(View.VISIBLE);
                    mDataBinding.f.setVisibility(View.GONE);
                } else {
                    mDataBinding.c.setVisibility(View.GONE);
                    mDataBinding.f.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
