/*
 * Reuses the parent's intent handling and changes only the response step. A success is posted on
 * RxBus; a cancel or any other error shows a toast and posts nothing. The screen closes in every
 * case.
 */
package cn.syviro.eightplates.userapp.wxapi;

import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.event.WxPayEvent;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat calls this screen with the result of a payment; a paid result is posted as a
 * WxPayEvent for the pay screen that started it.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            RxBus.getDefault().post(new WxPayEvent());
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtils.showToast("支付已取消");
        } else {
            ToastUtils.showToast("支付失败");
        }
        finish();
    }
}
