// Stand-in for EfficientAdapter (not served by Maven Central): a view holder with a view cache and setters by view id; subclasses draw a row in updateView.
package com.skocken.efficientadapter.lib.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;

public abstract class EfficientViewHolder<T> extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViewCache = new SparseArray<>();
    private EfficientAdapter<T> mAdapter;
    private T mObject;
    private int mLastBindPosition = -1;

    public EfficientViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract void updateView(Context context, T object);

    /** Called by the adapters that own this holder. */
    public void setAdapter(EfficientAdapter<T> adapter) {
        mAdapter = adapter;
    }

    /** Called by the adapters on each bind. */
    public void onBindView(T object, int position) {
        mObject = object;
        mLastBindPosition = position;
        updateView(getContext(), object);
    }

    public EfficientAdapter<T> getAdapter() {
        return mAdapter;
    }

    public T getObject() {
        return mObject;
    }

    public int getLastBindPosition() {
        return mLastBindPosition;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewByIdEfficient(int id) {
        View view = mViewCache.get(id);
        if (view == null) {
            view = itemView.getId() == id ? itemView : itemView.findViewById(id);
            mViewCache.put(id, view);
        }
        return (V) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView view = findViewByIdEfficient(viewId);
        view.setText(text);
    }

    public void setText(int viewId, int textResId) {
        TextView view = findViewByIdEfficient(viewId);
        view.setText(textResId);
    }

    public void setTextColor(int viewId, int color) {
        TextView view = findViewByIdEfficient(viewId);
        view.setTextColor(color);
    }

    public void setVisibility(int viewId, int visibility) {
        findViewByIdEfficient(viewId).setVisibility(visibility);
    }

    public void setImageViewResource(int viewId, int resId) {
        ImageView view = findViewByIdEfficient(viewId);
        view.setImageResource(resId);
    }

    public void setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = findViewByIdEfficient(viewId);
        view.setImageDrawable(drawable);
    }

    public void setBackgroundResource(int viewId, int resId) {
        findViewByIdEfficient(viewId).setBackgroundResource(resId);
    }
}
