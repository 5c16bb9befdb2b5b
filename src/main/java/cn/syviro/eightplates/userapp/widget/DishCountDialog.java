/*
 * Builds a dialog anchored to the bottom of the screen around a picker layout (cpl). The caller
 * can preload up to three chosen texts, and the dialog reports the picker's left, middle and right
 * texts when the confirm view is tapped. Callers set values on the Builder in any order and then
 * call create. create inflates the layout, sizes the window and wires the two click views. The
 * close image only dismisses the dialog; the confirm view hands the dialog to the listener and
 * does not dismiss it.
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

import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.userapp.R;

import java.util.ArrayList;

public class DishCountDialog extends Dialog {

	public DishCountDialog(Context context) {
		super(context);
	}

	public DishCountDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {

		private Context context;// 上下文信息
		private OnCertainClickListenter oncertainClickListener;// 确定按钮被点击的事件监听
		private OnCancelClickListener onCancelClickListener;// 取消按钮被点击的事件监听
		private String title;// 标题
		private String positiveButtonText;
		private String negativeButtonText;
		private boolean isArea;
		/**
		 * Preselected texts for the picker's three columns. create applies each one only when it
		 * is non-null, so an unset value leaves the picker's own selection in place.
		 */
		private String leftChoosedData, middleChoosedData, rightChoosedData;
		private ArrayList<String> leftData;
		private int leftPosition = 1;
		private int rightPosition = 1;
		private View contentView;
		private boolean isSingler;
		private boolean isAllCtiy;
		private long provinceId = 1;
		private long cityId = -1;
		private boolean isProvince = true;
		private CityPickerLayout cpl;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setProvince(boolean isProvince) {
			this.isProvince = isProvince;
			return this;
		}


		public Builder setLeftChoosedData(String leftChoosedData) {
			this.leftChoosedData = leftChoosedData;
			return this;
		}

		public Builder setMiddleChoosedData(String middleChoosedData) {
			this.middleChoosedData = middleChoosedData;
			return this;
		}

		public Builder setRightChoosedData(String rightChoosedData) {
			this.rightChoosedData = rightChoosedData;
			return this;
		}

		/**
		 * Set the Dialog title
		 * 
		 * @param title
		 * @return
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setContentView(View view) {
			this.contentView = view;
			return this;
		}

		public Builder setIsSingler(boolean isSingler) {
			this.isSingler = isSingler;
			return this;
		}

		public Builder setCertainButton(String positiveButtonText,
				final OnCertainClickListenter oncertainClickListener) {
			this.positiveButtonText = positiveButtonText;
			this.oncertainClickListener = oncertainClickListener;
			return this;
		}

		/**
		 * Sets only the listener and keeps any positiveButtonText stored by an earlier call.
		 */
		public Builder setCertainButton(
				final OnCertainClickListenter oncertainClickListener) {
			this.oncertainClickListener = oncertainClickListener;
			return this;
		}

		/**
		 * Set the negative button text and it's listener
		 * 
		 * @param negativeButtonText
		 * @return
		 */
		public Builder setCancelButton(String negativeButtonText,
				OnCancelClickListener onCancelClickListener) {
			this.negativeButtonText = negativeButtonText;
			this.onCancelClickListener = onCancelClickListener;
			return this;
		}

		public Builder setCancelButton(
				OnCancelClickListener onCancelClickListener) {
			this.onCancelClickListener = onCancelClickListener;
			return this;
		}
		/**
		 * Returns the stored province id, which stays 1 unless setProvinceId was called.
		 */
		public long getProvinceId() {
			return provinceId;
		}
		public Builder setProvinceId(long provinceId) {
			this.provinceId = provinceId;
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public DishCountDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final DishCountDialog dialog = new DishCountDialog(context,
					R.style.myDialogTheme);
			View layout = inflater.inflate(R.layout.dialog_dish_count, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			// Bottom gravity, together with the full window width set below, places the dialog
			// along the bottom edge.
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			// Kept in a builder field because the confirm click handler reads it later, not this
			// local moment.
			cpl = layout.findViewById(R.id.city_picker);
			cpl.setbDishCount(true);
			// Each preselection is pushed only when non-null, after the picker mode is switched
			// on.
			if (leftChoosedData != null)
				cpl.setLeftChoosedData(leftChoosedData);
			if (middleChoosedData !=  null)
				cpl.setMiddleChoosedData(middleChoosedData);
			if (rightChoosedData !=  null)
				cpl.setRightChoosedData(rightChoosedData);
			WindowManager.LayoutParams layoutParams = dialog.getWindow()
					.getAttributes();
			// A fixed height of 300 dp, converted to pixels, and a width equal to the whole window
			// width in pixels.
			layoutParams.height = PixelUtils.dp2px(300.0F, context);
			layoutParams.width = PixelUtils.getWindowWidth(context);
			// The attributes object is written back with setAttributes; the new height and width
			// only reach the window through this call.
			dialog.getWindow().setAttributes(layoutParams);
			// set the certain button
			if (oncertainClickListener != null) {
				layout.findViewById(R.id.tv_certain).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Texts are read at click time from the builder's cpl field, which holds
						// the picker from the most recent create call.
						oncertainClickListener.onClick(dialog, cpl.getLeftText(), cpl.getMiddleText(),
								cpl.getRightText());
					}
				});
			}
			// set the cancel button
			layout.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			// set the content ContentView
			dialog.setContentView(layout);
			return dialog;
		}
	}

	public interface OnCertainClickListenter {
		void onClick(DialogInterface dialog, String left, String middle, String right);
	}
	public interface OnCancelClickListener {
		void onClick(DialogInterface dialog, String left, int leftPosition,
					 long leftChildId, String right, int rightPosition, long rightChildId);
	}

}
