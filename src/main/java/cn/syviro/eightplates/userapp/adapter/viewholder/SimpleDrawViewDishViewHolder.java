/*
 * Binds a dish row showing its position, name and image. The image URL has "!width720" appended
 * before parsing. A null dish returns at once, leaving the row's previous content in place.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.entity.Dish;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class SimpleDrawViewDishViewHolder extends EfficientViewHolder<Dish> {


	public SimpleDrawViewDishViewHolder(View view) {
		super(view);
	}

	@Override
	protected void updateView(final Context context, final Dish object) {
		// Returning early leaves every view as the previous bind set it.
		if ((object == null)) {
			return;
		}
		// Concatenating with "" turns the position into text; an imageUrl of null would likewise
		// become "null!width720" below.
		setText(R.id.tv_position, object.position+"");
		setText(R.id.tv_name, object.name);
		((SimpleDraweeView) findViewByIdEfficient(R.id.sdv)).setImageURI(Uri.parse(object.imageUrl + "!width720"));
	}

}
