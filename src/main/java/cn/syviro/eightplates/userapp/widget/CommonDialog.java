/*
 * A two-button confirmation dialog built on BaseDialog. Chained setters store the message, button
 * text, colors and visibility flags. bindView applies them to the inflated common_dialog layout
 * and wires both buttons to dismiss and then notify the listener.
 */
package cn.syviro.eightplates.userapp.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syviro.eightplates.library.utils.ResUtil;
import cn.syviro.eightplates.library.widget.dialog.BaseDialog;
import cn.syviro.eightplates.userapp.R;

public class CommonDialog extends BaseDialog{
	/**
	 * Default message, shown when setTvMessage is never called.
	 */
	private String message = "您选择的服务员人数与桌数不匹配，建议您按1桌1个服务员来选择";
	/**
	 * Zero means keep the layout's own color; okTextColorBgId follows the same rule for the
	 * background.
	 */
	private int  okTextColorId = 0;
	public  OnCommonClickListener listner;
	/**
	 * True keeps the title visible, and setTitleIsGone sets it to false to hide the title.
	 * canCelIsGone works the same way for the cancel button.
	 */
	private boolean titleIsGone = true;
	private int okTextColorBgId=0;
	private boolean canCelIsGone = true;
	private String okText;
	public CommonDialog() {

	}


	public static CommonDialog newInstance() {
		return new CommonDialog();
	}
	public CommonDialog setCommonListener(OnCommonClickListener listner){
		this.listner = listner;
		return this;
	}
	@Override
	protected void bindView(View view, Bundle savedInstanceState) {
		TextView tv_cancel =view.findViewById(R.id.tv_cancel);
		TextView tv_certain =view.findViewById(R.id.tv_certain);
		TextView tv_message = view.findViewById(R.id.tv_message);
		RelativeLayout rl_title = view.findViewById(R.id.rl_title);
		tv_message.setText(message);


		if (!canCelIsGone){
			tv_cancel.setVisibility(View.GONE);
		}
		if (!titleIsGone){
			rl_title.setVisibility(View.GONE);
		}
		if(okTextColorId!=0){
			tv_certain.setTextColor(ResUtil.getResColor(okTextColorId));

		}
		if(okTextColorBgId!=0){
			tv_certain.setBackgroundColor(ResUtil.getResColor(okTextColorBgId));

		}
		// A null or empty okText keeps the layout's own label.
		if (!TextUtils.isEmpty(okText)){
			tv_certain.setText(okText);
		}


		// listner is called without a null check, so setCommonListener must run before either
		// button is tapped.
		tv_cancel.setOnClickListener(v->{
			dismiss();
			listner.doCancel();
		});
		tv_certain.setOnClickListener(v->{
			dismiss();
			// The listener receives the message TextView itself, so it can read or change the text
			// shown.
			listner.doCertain(tv_message);
		});
	}

	@Override
	protected int getDialogLayout() {
		return R.layout.common_dialog;
	}
	public CommonDialog setTvMessage(String msg){
		message = msg;
		return this;
	}
	public CommonDialog setCanCleGone(){
		canCelIsGone = false;
		return this;
	}
	public CommonDialog setOkTextColor(int okTextColorId){
		this.okTextColorId = okTextColorId;
		return this;
	}
	public CommonDialog setOkTextBgColor(int okTextColorBgId){
		this.okTextColorBgId = okTextColorBgId;
		return this;
	}
	public CommonDialog setOkText(String okText){
		this.okText = okText;
		return this;
	}
	public CommonDialog setTitleIsGone(){
		this.titleIsGone = false;
		return this;
	}
	@Override
	protected String getDialogTag() {
		return "CommonDialog";
	}
	public interface OnCommonClickListener{
	    void doCertain(TextView pTv_num);
	    void doCancel();
	}
}
