/*
 * Uses the image whose path arrives in the "path" extra as the palette of a color picker. Each
 * pick adds its color, up to six, to a horizontal list, and a second horizontal list shows up to
 * six colors that PaletteUtils extracts from the same image. Leaving through back stores the
 * picked colors, with the path and the current time, through CollectManagers and sends a broadcast
 * announcing the change. start is the entry point that puts the path into the intent.
 */
package flc.ast.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

import flc.ast.BaseAc;
import flc.ast.adapter.ColorAdapter;
import flc.ast.adapter.SquareAdapter;
import flc.ast.bean.PhotoColorBean;
import flc.ast.databinding.ActivityPhotoColorBinding;

import g.BitmapUtils;
import g.CollectionUtil;
import g.PaletteUtils;

import java.util.ArrayList;
import java.util.List;

import lwrb.hlyu.zsp.R;

import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.IntentUtil;

import v2.CollectManagers;

import y1.ColorFlagView;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.flag.FlagMode;
import com.skydoves.colorpickerview.flag.FlagView;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

public class PhotoColorActivity extends BaseAc<ActivityPhotoColorBinding> {

    /**
     * Picked colors as "#RRGGBB" strings; onColorSelected keeps the list at six entries or fewer.
     */
    private List<String> mColorList;
    private ColorAdapter mColorAdapter;
    private SquareAdapter mSquareAdapter;
    private String mPhotoPath;

    @Override
    public int onCreate() {
        return R.layout.activity_photo_color;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mColorList = new ArrayList<>();
        mPhotoPath = getIntent().getStringExtra("path");
        mDataBinding.b.setOnClickListener(this);
        mDataBinding.d.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mColorAdapter = new ColorAdapter();
        mDataBinding.d.setAdapter(mColorAdapter);

        FlagView flagView = new ColorFlagView(this);
        flagView.setFlagMode(FlagMode.FADE);
        Bitmap paletteBitmap = BitmapUtils.decode(mPhotoPath);
        // If decoding fails, the picker gets a null palette drawable instead of an image.
        mDataBinding.a.setPaletteDrawable(paletteBitmap == null ? null : new BitmapDrawable(Utils.getApp().getResources(), paletteBitmap));
        mDataBinding.a.setFlagView(flagView);
        mDataBinding.a.setColorListener(new ColorEnvelopeListener() {
            @Override
            public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                // fromUser is not checked, so every selection event counts, apart from those
                // dropped by the fast-click guard.
                if (FastClickUtil.isFastClick()) return;
                // getHexCode gives eight hex digits in AARRGGBB order; for example, FF12AB34 is
                // stored as #12AB34.
                String argb = envelope.getHexCode();
                if (mColorList.size() < 6) {
                    // drop the alpha part of the AARRGGBB code
                    mColorList.add("#" + argb.substring(2));
                    // The same list object is passed each time, so the adapter shows every color
                    // picked so far.
                    mColorAdapter.setList(mColorList);
                } else {
                    ToastUtils.showShort(R.string.max_add_six_color_tips);
                }
            }
        });

        mDataBinding.e.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mSquareAdapter = new SquareAdapter();
        mDataBinding.e.setAdapter(mSquareAdapter);

        // The image is decoded a second time for color extraction; if no colors come back, the
        // square list stays empty.
        Bitmap bitmap = BitmapUtils.decode(mPhotoPath);
        List<String> colorList = PaletteUtils.extractColors(bitmap, 6);
        if (!CollectionUtil.isEmpty(colorList)) {
            mSquareAdapter.setList(colorList);
        }
    }

    /**
     * Nothing is stored or broadcast when no color was picked, so opening and leaving the screen
     * without a pick leaves no record.
     */
    private void saveRecord() {
        if (!CollectionUtil.isEmpty(mColorList)) {
            CollectManagers.get().add(new PhotoColorBean(mPhotoPath, mColorList, System.currentTimeMillis()));
            Intent intent = new Intent("java.1379.broadcast.color.record.data.change");
            intent.putExtra("content", true);
            sendBroadcast(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Saving runs here so that both the system back key and ivBack, which calls onBackPressed,
        // store the record before the screen closes.
        saveRecord();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastClick()) return;
        if (view.getId() == R.id.ivBack) {
            onBackPressed();
        } else {
            super.onClick(view);
        }
    }

    /**
     * Starts the color screen for one image; path must name an image file that BitmapUtils can
     * decode, or both the picker and the extracted colors are empty.
     */
    public static void start(Context context, String path) {
        Intent intent = IntentUtil.getIntent(context, PhotoColorActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }
}
