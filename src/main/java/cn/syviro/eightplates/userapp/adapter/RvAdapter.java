/*
 * Generic base for RecyclerView adapters over a list of T. Subclasses choose the layout and the
 * RvHolder for each view type, and binding hands each item and its position to the holder's
 * bindHolder. The RvListener is stored so subclasses can pass it to the holders they create.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class RvAdapter<T> extends RecyclerView.Adapter<RvHolder> {
	private RecyclerView mRecyclerView;
	protected Context mContext;
	protected LayoutInflater mInflater;

	protected List<T> list;
	protected RvListener listener;

	public RvAdapter(Context context, List<T> list, RvListener l) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.list = list;
		listener = l;
	}

	@Override
	public RvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The view is inflated against the parent for layout params but not attached, because
		// RecyclerView attaches it itself.
		return getHolder(mInflater.inflate(getLayoutId(viewType), parent, false), viewType);
	}

	@Override
	public void onBindViewHolder(RvHolder holder, int position) {
		holder.bindHolder(list.get(position), position);

	}

	@Override
	public int getItemViewType(int position) {
		// Every position reports type 0, so getLayoutId and getHolder always receive 0 unless a
		// subclass overrides this method.
		return 0;
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	protected abstract RvHolder getHolder(View inflate, int viewType);

	protected abstract int getLayoutId(int viewType);
}
