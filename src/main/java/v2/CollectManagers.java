/*
 * Appends colour records through one shared instance; each call reads the whole stored list, adds
 * one record and writes the whole list back.
 */
package v2;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;

import flc.ast.bean.PhotoColorBean;

import java.util.List;

/**
 * Keeps the colour records, as a JSON list in the app's SharedPreferences, so that they outlive
 * the process.
 */
public class CollectManagers {

    private static final String PREFS = "collect";
    private static final String KEY_RECORDS = "photo_color_records";
    private static final CollectManagers INSTANCE = new CollectManagers();

    public static CollectManagers get() {
        return INSTANCE;
    }

    public void add(PhotoColorBean bean) {
        SharedPreferences prefs = Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The default "[]" gives an empty list the first time, so the first record is stored as a
        // one-item array.
        List<PhotoColorBean> records = GsonUtils.fromJson(prefs.getString(KEY_RECORDS, "[]"),
                GsonUtils.getListType(PhotoColorBean.class));
        records.add(bean);
        // apply() updates the preferences in memory at once and writes the file later.
        prefs.edit().putString(KEY_RECORDS, GsonUtils.toJson(records)).apply();
    }
}
