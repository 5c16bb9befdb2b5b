/*
 * Builds a dialog anchored to the bottom of the screen whose picker (cpl) shows one column of
 * price choices. On confirm it reports the matching PackagePrice object, the raw picker texts, or
 * both. The choices come from priceList, which takes precedence, or from setPriceTexts. create
 * fills the picker, preselects the first entry or leftChoosedData, sizes the window and wires the
 * confirm and close views. getSelectPrice maps the picker's left text back to a package through
 * its priceUnit.
 */
package cn.syviro.eightplates.userapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.party.PackagePrice;
import cn.syviro.eightplates.userapp.utils.ValidateUtils;

import java.util.ArrayList;
import java.util.List;

public class FamilyPriceDialog extends Dialog {

	/**
	 * Title view of this dialog instance.
	 */
	private TextView tvTitle;

	public FamilyPriceDialog(Context context) {
		super(context);
	}

	public FamilyPriceDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {

		private Context context;// 上下文信息
		private OnCertainClickListenter oncertainClickListener;// 确定按钮被点击的事件监听
		private OnPriceSelectListener onPriceSelectListener;
		private String title;// 标题
		private String leftChoosedData;
		private CityPickerLayout cpl;
		/**
		 * Packages whose priceUnit strings fill the picker column; filled only by priceList.
		 */
		private List<PackagePrice> mDataList = new ArrayList<>();
		private List<String> mTextList = new ArrayList<>();

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setLeftChoosedData(String leftChoosedData) {
			this.leftChoosedData = leftChoosedData;
			return this;
		}


		public Builder setCertainButton(
				final OnCertainClickListenter oncertainClickListener) {
			this.oncertainClickListener = oncertainClickListener;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setOnPriceSelectListener(OnPriceSelectListener onPriceSelectListener) {
			this.onPriceSelectListener = onPriceSelectListener;
			return this;
		}
		/**
		 * Clears before copying, so repeated calls replace the list rather than append to it; null
		 * leaves it empty. Each item's priceUnit field is overwritten with getPriceUnit() on the
		 * caller's own objects.
		 */
		public Builder priceList(List<PackagePrice> data) {
			mDataList.clear();
			if (data != null) {
				for (PackagePrice item : data) {
					item.priceUnit = item.getPriceUnit();
					mDataList.add(item);
				}
			}
			return this;
		}

		/**
		 * Stores the given list itself; create uses it only when no packages were set.
		 */
		public Builder setPriceTexts(List<String> data) {
			this.mTextList = data;
			return this;
		}
		/**
		 * Scans the packages in order and returns the first whose priceUnit equals the picker's
		 * left text, so with duplicate units the earlier package wins. Returns null when nothing
		 * matches, as when the column was filled from setPriceTexts.
		 */
		private PackagePrice getSelectPrice() {
			for(PackagePrice item : mDataList) {
				if (item.priceUnit.equals(cpl.getLeftText())) {
					return item;
				}
			}
			return null;
		}
		private List<String> getPriceText() {
			List<String> prices = new ArrayList<>();
			for(PackagePrice item : mDataList) {
				prices.add(item.priceUnit);
			}
			return prices;
		}
		/**
		 * Create the custom dialog
		 */
		public FamilyPriceDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final FamilyPriceDialog dialog = new FamilyPriceDialog(context,
					R.style.myDialogTheme);
			View layout = inflater.inflate(R.layout.dialog_price, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			cpl = layout.findViewById(R.id.city_picker);
			dialog.tvTitle = layout.findViewById(R.id.tv_title);
			dialog.tvTitle.setText(title);
			cpl.setbPrice(true);
			// The package list wins over plain texts; in either case the first entry becomes the
			// initial choice.
			if (mDataList != null && mDataList.size() > 0) {
				cpl.setLeftData(getPriceText());
				cpl.setLeftChoosedData(mDataList.get(0).priceUnit);
			}  else if(!ValidateUtils.isListEmpty(mTextList)) {
				cpl.setLeftData(mTextList);
				cpl.setLeftChoosedData(mTextList.get(0));
			}

			// Applied after the defaults above, so an explicit choice overrides the first entry.
			if (leftChoosedData != null)
				cpl.setLeftChoosedData(leftChoosedData);
			WindowManager.LayoutParams layoutParams = dialog.getWindow()
					.getAttributes();
			layoutParams.height = PixelUtils.dp2px(300.0F, context);
			layoutParams.width = PixelUtils.getWindowWidth(context);
			dialog.getWindow().setAttributes(layoutParams);
			// set the certain button
			layout.findViewById(R.id.tv_certain).setOnClickListener(v -> {
				// Both listeners may be set: the price listener runs first, then the text
				// listener, and neither call dismisses the dialog.
				if (onPriceSelectListener != null)
					onPriceSelectListener.onPriceSelect(dialog, getSelectPrice());
				if (oncertainClickListener != null)
					oncertainClickListener.onClick(dialog, cpl.getLeftText(), cpl.getMiddleText(),
							cpl.getRightText());
			});
			// set the cancel button
			layout.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
					// Dismisses only while the dialog is showing.
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
			});
			dialog.setContentView(layout);
			return dialog;
		}
	}

	public interface OnCertainClickListenter {
		void onClick(DialogInterface dialog, String left, String middle, String right);
	}

	public interface OnPriceSelectListener {
		void onPriceSelect(DialogInterface dialog, PackagePrice price);
	}
}
