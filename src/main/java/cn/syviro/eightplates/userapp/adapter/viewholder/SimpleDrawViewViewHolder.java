/*
 * Binds an AD banner by passing its imageUrl with "!width720" appended, and the window width, to
 * FrescoUtils.setControllerListener. It is the same call SimpleDVViewHolder makes for party
 * pictures.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.view.View;

import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.AD;
import cn.syviro.eightplates.userapp.utils.FrescoUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class SimpleDrawViewViewHolder extends EfficientViewHolder<AD> {


	public SimpleDrawViewViewHolder(View view) {
		super(view);
	}

	@Override
	protected void updateView(final Context context, final AD object) {
		// No other field of the AD is read; the row shows only this image.
		FrescoUtils.setControllerListener((SimpleDraweeView) findViewByIdEfficient(R.id.sdv),object.imageUrl + "!width720" , PixelUtils.getWindowWidth(context));
	}
	
}
