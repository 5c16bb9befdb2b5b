/*
 * Withdrawal list contract: the Presenter takes a selected month string and loads the extension
 * list, which the View shows as ExtentionList.DataBean entries.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.ui.extension.res.ExtentionList;

import java.util.List;

public interface CashWithdrawalContract {

    interface View extends BaseView {

        void initExtentionList(List<ExtentionList.DataBean> list);

    }

    interface Presenter extends BasePresenter {

        void setSelectTime(String month);

        void getExtensionList();

    }

}
