// Stand-in for EfficientAdapter (not served by Maven Central): the adapter interface its recycler and pager adapters share.
package com.skocken.efficientadapter.lib.adapter;

import android.view.View;

import java.util.List;

public interface EfficientAdapter<T> {

    T get(int position);

    List<T> getObjects();

    void remove(T object);

    interface OnItemClickListener<T> {
        void onItemClick(EfficientAdapter<T> adapter, View view, T object, int position);
    }
}
