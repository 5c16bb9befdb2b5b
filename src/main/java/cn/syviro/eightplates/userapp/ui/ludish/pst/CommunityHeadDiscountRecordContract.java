/*
 * Pairs a view that shows extension records with a presenter that stores a month as a time range
 * and requests the record list.
 */
package cn.syviro.eightplates.userapp.ui.ludish.pst;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.ui.extension.res.ExtentionList;

import java.util.List;

public interface CommunityHeadDiscountRecordContract {
  interface View extends BaseView {
    /**
     * Null means the server answered S000 but sent no data.
     */
    void initExtentionList(List<ExtentionList.DataBean> data);



  }

  interface Presenter extends BasePresenter {
    //订阅推广的时间段
    void setSelectTime(String time);
    //获取分页数据
    void getExtensionList();
  }
}
