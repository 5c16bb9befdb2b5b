// Stand-in for EfficientAdapter (not served by Maven Central): a ViewPager adapter that inflates one layout per page and binds it through an EfficientViewHolder.
package com.skocken.efficientadapter.lib.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EfficientPagerAdapter<T> extends PagerAdapter implements EfficientAdapter<T> {

    private final List<T> mObjects;
    private final int mLayoutResId;
    private final Class<? extends EfficientViewHolder<? extends T>> mViewHolderClass;
    private OnItemClickListener<T> mOnItemClickListener;

    public EfficientPagerAdapter(int layoutResId, Class<? extends EfficientViewHolder<? extends T>> viewHolderClass,
                                 List<T> objects) {
        mLayoutResId = layoutResId;
        mViewHolderClass = viewHolderClass;
        mObjects = objects != null ? objects : new ArrayList<T>();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(mLayoutResId, container, false);
        EfficientViewHolder<T> holder =
                (EfficientViewHolder<T>) EfficientRecyclerAdapter.newViewHolder(mViewHolderClass, this, view);
        holder.setAdapter(this);
        T object = get(position);
        holder.onBindView(object, position);
        view.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(this, v, object, position);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Pages are rebuilt after a data change, so they show the current objects. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public T get(int position) {
        return mObjects.get(position);
    }

    @Override
    public List<T> getObjects() {
        return mObjects;
    }

    public void addAll(Collection<? extends T> objects) {
        mObjects.addAll(objects);
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    @Override
    public void remove(T object) {
        if (mObjects.remove(object)) {
            notifyDataSetChanged();
        }
    }
}
