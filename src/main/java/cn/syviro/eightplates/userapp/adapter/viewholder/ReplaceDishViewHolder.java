/*
 * Binds a dish row in a replacement-dish chooser. It toggles whether the dish is in a list
 * persisted through SaveObjectUtils under the key "option_list". On each bind the icon's selected
 * state is taken from whether that stored list holds a dish with the same id. Each tap on
 * rl_repalce flips the icon, then re-reads the stored list. It removes the dish if present or
 * appends it if absent, and saves the list back. Matching is done by id string, through isContains
 * and getPostion.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syviro.eightplates.library.utils.phrase.Phrase;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.entity.Dish;
import cn.syviro.eightplates.userapp.utils.SaveObjectUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReplaceDishViewHolder extends EfficientViewHolder<Dish> {
	/**
	 * The selection flag belongs to the holder, not the dish. It and the icon are reset from the
	 * stored chosen list on every bind.
	 */
	private boolean isSelect;

	public interface RepalceListener {
		 void delace(Dish dish);
	}

	public static RepalceListener mReplaceListener;

	public ReplaceDishViewHolder(View view) {
		super(view);
	}

	@Override
	protected void updateView(final Context context, final Dish object) {
		((SimpleDraweeView) findViewByIdEfficient(R.id.sdv)).setImageURI(object.imageUrl + "");
		setText(R.id.tv_name, object.name);
		TextView tvPrice = findViewByIdEfficient(R.id.tv_price);
		// Phrase fills the "money" placeholder of the money_unit string with the dish price and
		// writes the result into tvPrice.
		Phrase.from(getContext(), R.string.money_unit).put("money", String.valueOf(object.getPrice())).into(tvPrice);
		final ImageView ivReplace = ((ImageView) findViewByIdEfficient(R.id.iv_replace));
		// The stored object is cast unchecked to List<Dish>; a missing list makes isContains
		// return false, so the icon starts unselected.
		isSelect = isContains((List<Dish>) SaveObjectUtils.readObject(context, "option_list"), object);
		ivReplace.setSelected(isSelect);
		RelativeLayout rlReplace = ((RelativeLayout) findViewByIdEfficient(R.id.rl_repalce));

		rlReplace.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the icon and the holder's flag are flipped here; membership is decided
				// separately below from the stored list.
				if (isSelect) {
					ivReplace.setSelected(false);
					isSelect = false;
				} else {
					ivReplace.setSelected(true);
					isSelect = true;
				}
				// The list is read again at click time so that additions and removals made by
				// other rows since this bind are kept.
				List<Dish> list = (List<Dish>) SaveObjectUtils.readObject(context, "option_list");
				if (list == null) {
					list = new ArrayList<Dish>();
				}

				if (isContains(list, object)) {
					// getPostion returns an int, so this calls remove by index; it is only reached
					// after isContains found a match, so the index is not -1.
					list.remove(getPostion(list,object));
					SaveObjectUtils.saveObject(context, list, "option_list");
				} else {
					list.add(object);
				}
				// The list is saved on both branches, which persists the appended dish as well as
				// the removal.
				SaveObjectUtils.saveObject(context, list, "option_list");
			}

		});

	}

	/**
	 * Returns true when any dish in the list has the same id as object, comparing String.valueOf
	 * of both ids; a null list or dish gives false.
	 */
	private boolean isContains(List<Dish> list, Dish object) {
		if (list == null || object == null)
			return false;
		String objectId = String.valueOf(object.id);
		String id = null;
		for (int i = 0; i < list.size(); i++) {
			id = String.valueOf(list.get(i).id);
			if (!TextUtils.isEmpty(objectId) && !TextUtils.isEmpty(id)) {
				if (objectId.equals(id)) {
					return true;
				}

			}
		}

		return false;
	}
	/**
	 * Uses the same id comparison as isContains but returns the index of the first match, or -1
	 * when there is none or the list or dish is null.
	 */
	private int getPostion(List<Dish> list, Dish object) {
		if (list == null || object == null)
			return -1;
		String objectId = String.valueOf(object.id);
		String id = null;
		for (int i = 0; i < list.size(); i++) {
			id = String.valueOf(list.get(i).id);
			if (!TextUtils.isEmpty(objectId) && !TextUtils.isEmpty(id)) {
				if (objectId.equals(id)) {
					return i;
				}

			}
		}

		return -1;
	}
}
