/*
 * Builds each screen's binding by reflection: the type argument given to BaseAc is created through
 * its View constructor, with the content frame as root. Subclasses therefore have mDataBinding and
 * mContext ready before initView() runs.
 */
package flc.ast;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.lang.reflect.ParameterizedType;

/**
 * The screens' base: the layout of onCreate() with its binding B, then initView() and initData().
 * Clicks on views go to onClickCallback, on adapter items and their children to onItemClickCallback.
 */
public abstract class BaseAc<B> extends AppCompatActivity implements View.OnClickListener,
        OnItemClickListener, OnItemChildClickListener {

    protected B mDataBinding;
    protected Context mContext;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be set first, because the binding looks its views up in the content
        // frame and would find none before this.
        setContentView(onCreate());
        // each binding class binds its layout's views from the root
        Class<?> binding = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            mDataBinding = (B) binding.getConstructor(View.class).newInstance(findViewById(android.R.id.content));
        } catch (ReflectiveOperationException e) {
            // A binding class without a public View constructor ends the activity's creation with
            // this unchecked exception.
            throw new IllegalStateException(e);
        }
        initView();
        initData();
    }

    /**
     * Returns the layout resource id to show; this overload is not the lifecycle method.
     */
    protected abstract int onCreate();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    protected void onClickCallback(View view) {
    }

    /**
     * Item clicks and child clicks share one callback, so a handler can tell them apart only by
     * the view it receives.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    protected void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }
}
