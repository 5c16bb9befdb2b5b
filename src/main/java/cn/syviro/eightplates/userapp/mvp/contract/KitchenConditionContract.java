/*
 * Declares the kitchen settings contract: read and update requests for the kitchen condition and
 * for the kitchen image list. The View receives ConditionResp and ImageUrlResp for the reads and a
 * raw BaseResp after each update.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.CustomeCook;
import cn.syviro.eightplates.userapp.ui.kitchen.bean.ConditionResp;
import cn.syviro.eightplates.userapp.ui.kitchen.bean.ImageUrlResp;

import java.util.ArrayList;
import java.util.List;

public interface KitchenConditionContract {
    /**
     * The condition update takes personNumber and place as Strings, and updateKitchenImage takes
     * ArrayList<Object>, so urls of any element type compile.
     */
    interface Presenter extends BasePresenter {
        //获取后厨环境信息
        void getKitchenCondition();

        //修改后厨环境信息
        void updateKitchenCondition(String personNumber, String place);

        //获取后厨图片列表
        void getKitchenImageList();

        //修改后厨图片
        void updateKitchenImage(ArrayList<Object> urls);
    }

    interface View extends BaseView {
        //显示后厨环境返回值
        void showKitchenCondition(ConditionResp conditionResp);

        //显示后厨图片列表
        void showImageUrl(ImageUrlResp imageUrlResp);

        /**
         * This has the same cook list and int vipFree shape as the filter and ordered cook
         * contracts, yet no Presenter method here asks for cooks.
         */
        void showCookList(List<CustomeCook> cookList, int vipFree);

        //修改后厨环境成功后的回调
        void updateKitchenConditonSuccess(BaseResp baseResp);

        void updateKitchenImageSuccess(BaseResp baseResp);
    }
}
