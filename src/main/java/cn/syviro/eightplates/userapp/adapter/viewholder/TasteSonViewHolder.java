/*
 * Binds one taste option row. It marks the rl container selected when the option's select flag is
 * 1 and shows its value text in tv_taste.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.Son;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class TasteSonViewHolder extends EfficientViewHolder<Son> {
	public TasteSonViewHolder(View view) {
		super(view);
	}

	@Override
	protected void updateView(final Context context, final Son object) {
		final RelativeLayout rl = findViewByIdEfficient(R.id.rl);
		// Only select == 1 counts as selected; any other value clears the state. Both branches set
		// it, so a reused row never keeps an earlier option's selection.
		if (object.select == 1) {
			rl.setSelected(true);
		} else {
			rl.setSelected(false);
		}

		setText(R.id.tv_taste, object.value);

	}

}
