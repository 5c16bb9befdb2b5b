/*
 * Cooking-condition contract: the Presenter loads cook SKU tags and a time list and saves chosen
 * SKU tags or a remark with a time for an order, and the View receives SKU data, taste entries,
 * confirmations and toast texts.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.entity.SkuData;
import cn.syviro.eightplates.userapp.model.feast.Son;

import java.util.List;

public interface ConditionContract {

    interface View extends BaseView{

        void initSkuTagList(List<SkuData> skuList);

        void saveTasteList(List<Son> tasteList);

        void orderOk();

        void showToast(String msg);

        void saveMarkSucee();

        void saveToast(String msg);

    }

    interface Presenter extends BasePresenter{

        void getCookSkuTags();

        void initTimeList();

        void saveCookSkus(int orderId, String cookSkuTags);

        void savaRemark(int orderId, String remark,String time);
    }
}
