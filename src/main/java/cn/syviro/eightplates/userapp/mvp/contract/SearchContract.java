/*
 * The View adds nothing to BaseView, so the only call is saveHistory, which takes a keyword String
 * and returns nothing.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;

public interface SearchContract {
    interface View extends BaseView{
    }
    interface Presenter extends BasePresenter{
        void saveHistory(String keywords);
    }
}
