/*
 * Binds a search-history row by putting the entry's getContent() text into tv_content; nothing
 * else is shown or handled.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.view.View;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.entity.SearchHistory;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class SearchHistoryViewHolder extends EfficientViewHolder<SearchHistory> {
	public SearchHistoryViewHolder(View view) {
		super(view);
	}

	@Override
	protected void updateView(final Context context, final SearchHistory object) {
		setText(R.id.tv_content, object.getContent());

	}
    
}
