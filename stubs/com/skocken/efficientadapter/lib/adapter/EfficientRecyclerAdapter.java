// Stand-in for EfficientAdapter (not served by Maven Central): a RecyclerView adapter that inflates one layout per row and builds the row's view holder by reflection.
package com.skocken.efficientadapter.lib.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class EfficientRecyclerAdapter<T> extends RecyclerView.Adapter<EfficientViewHolder<T>>
        implements EfficientAdapter<T> {

    private final List<T> mObjects;
    private int mLayoutResId;
    private Class<? extends EfficientViewHolder<? extends T>> mViewHolderClass;
    private OnItemClickListener<T> mOnItemClickListener;

    public EfficientRecyclerAdapter() {
        this(new ArrayList<T>());
    }

    @SafeVarargs
    public EfficientRecyclerAdapter(T... objects) {
        this(new ArrayList<>(Arrays.asList(objects)));
    }

    public EfficientRecyclerAdapter(List<T> objects) {
        mObjects = objects != null ? objects : new ArrayList<T>();
    }

    public EfficientRecyclerAdapter(int layoutResId, Class<? extends EfficientViewHolder<? extends T>> viewHolderClass,
                                    List<T> objects) {
        this(objects);
        mLayoutResId = layoutResId;
        mViewHolderClass = viewHolderClass;
    }

    public int getLayoutResId(int viewType) {
        return mLayoutResId;
    }

    public Class<? extends EfficientViewHolder<? extends T>> getViewHolderClass(int viewType) {
        return mViewHolderClass;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public EfficientViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(viewType), parent, false);
        EfficientViewHolder<T> holder = (EfficientViewHolder<T>) newViewHolder(getViewHolderClass(viewType), this, view);
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull EfficientViewHolder<T> holder, int position) {
        holder.onBindView(get(position), position);
        if (mOnItemClickListener == null) {
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(this, v, get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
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

    public int size() {
        return mObjects.size();
    }

    public int indexOf(T object) {
        return mObjects.indexOf(object);
    }

    public void addAll(Collection<? extends T> objects) {
        int start = mObjects.size();
        mObjects.addAll(objects);
        notifyItemRangeInserted(start, objects.size());
    }

    @SafeVarargs
    public final void addAll(T... objects) {
        addAll(Arrays.asList(objects));
    }

    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    @Override
    public void remove(T object) {
        int index = mObjects.indexOf(object);
        if (index >= 0) {
            removeAt(index);
        }
    }

    public void removeAt(int position) {
        mObjects.remove(position);
        notifyItemRemoved(position);
    }

    /** Builds a holder from its (View) constructor, or (enclosing adapter, View) for an inner class. */
    static Object newViewHolder(Class<?> holderClass, Object adapter, View view) {
        try {
            for (Constructor<?> c : holderClass.getDeclaredConstructors()) {
                Class<?>[] params = c.getParameterTypes();
                c.setAccessible(true);
                if (params.length == 1 && params[0].isInstance(view)) {
                    return c.newInstance(view);
                }
                if (params.length == 2 && params[0].isInstance(adapter) && params[1].isInstance(view)) {
                    return c.newInstance(adapter, view);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + holderClass.getName(), e);
        }
        throw new IllegalArgumentException(holderClass.getName() + " has no (View) constructor");
    }
}
