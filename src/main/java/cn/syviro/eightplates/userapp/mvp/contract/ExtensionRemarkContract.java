/*
 * Pairs a remark list request and a remark add request, both keyed by an int id, with View calls
 * for the returned DataBean list and for the raw add response.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.ui.user.partner.bean.InfomarkBeanList;

import java.util.List;

/**
 * 团队详情备注信息契约
 */
public interface ExtensionRemarkContract {

    interface Presenter extends BasePresenter {
        void agentRemarkList(int id);
        void agentRemarkAdd(int id, String remark);
    }

    interface View extends BaseView {
        /**
         * This method has the same name as the InfomarkBeanList type of its parameter; Java keeps
         * method and type names apart, so both resolve.
         */
        void InfomarkBeanList(List<InfomarkBeanList.DataBean> infomarkBeanList);

        void addRemarkSuccess(BaseResp resp);
    }
}
