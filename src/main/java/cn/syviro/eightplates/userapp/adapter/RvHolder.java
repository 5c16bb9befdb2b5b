/*
 * Base ViewHolder that forwards a click on the whole item view to an RvListener, passing the
 * view's id and the item's position. Subclasses fill in bindHolder.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RvHolder<T> extends RecyclerView.ViewHolder {
    protected RvListener mListener;

    public RvHolder(View itemView, int viewType, RvListener l) {
        super(itemView);
        mListener = l;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, so it reflects the item's current
                // place in the adapter.
                mListener.onItemClick(view.getId(), getAdapterPosition());
            }
        });
    }

    public abstract void bindHolder(T entyty, int position);
}
