/*
 * Runs network requests through the repository from RetrofitServices on viewModelScope and
 * publishes each response into its own MutableLiveData for observers. Most methods show the
 * BaseViewModel loading state before launching and hide it afterwards. All five launches share one
 * GlobalCoroutineExceptionHandler, so a failed request never reaches a LiveData. getConfig shows
 * no loading state and hands its result to ConfigManager instead of a LiveData.
 */
package cn.syviro.eightplates.userapp.ui.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.syviro.eightplates.library.BaseResp
import cn.syviro.eightplates.library.BaseViewModel
import cn.syviro.eightplates.library.helper.GlobalCoroutineExceptionHandler
import cn.syviro.eightplates.userapp.data.local.ConfigManager
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices
import cn.syviro.eightplates.userapp.ui.bean.NewCompanyResp
import cn.syviro.eightplates.userapp.ui.ludish.resp.CommentListResp
import kotlinx.coroutines.launch

class MainModel : BaseViewModel() {

    val commentList=MutableLiveData<CommentListResp>()
    val newCompanyList=MutableLiveData<NewCompanyResp>()
    /**
     * One instance is passed to every launch here, so failures from any request end up in the same
     * handler.
     */
    val exceptionHandler=GlobalCoroutineExceptionHandler()

    fun orderCommentLists(type: Int, company_id: Int) {
        showLoading()
        // hideLoading sits in a finally block, so the loading state clears even when the request
        // throws.
        viewModelScope.launch(exceptionHandler) {
            try {
                commentList.value= RetrofitServices.getUserAppRepository().orderCommentLists(type, company_id)
            } finally {
                hideLoading()
            }
        }
    }

    //加载数据
    fun getNewCompanyList_2() {
        showLoading()
        viewModelScope.launch(exceptionHandler) {
            // Both arguments are fixed, and each call replaces the whole previous value.
            newCompanyList.value= RetrofitServices.getUserAppRepository().getNewCompanyList(1, 100)
            hideLoading()
        }
    }

    //获取数据配置
    fun getConfig(){
        viewModelScope.launch(exceptionHandler) {
            val config= RetrofitServices.getUserAppRepository().configKt("")
            // Only data.list is passed on, and nothing is published to observers.
            ConfigManager.setConfigBean(config.data.list)
        }
    }


    //点赞

    val mLikeCompany = MutableLiveData<BaseResp>()

    fun getLikeCompany(company_id:Int){
        showLoading()
        viewModelScope.launch(exceptionHandler) {
            // The try expression yields the response, and finally hides loading first, so
            // mLikeCompany is set only when the call returns normally.
            val resp = try {
                RetrofitServices.getUserAppRepository().getLikeCompany(company_id)
            } finally {
                hideLoading()
            }
            mLikeCompany.value=resp
        }
    }


    //分享次数

    val shareCompany = MutableLiveData<BaseResp>()

    fun getShareCompany(company_id:Int){
        showLoading()
        viewModelScope.launch(exceptionHandler) {
            val resp = RetrofitServices.getUserAppRepository().shareCompany(company_id)
            hideLoading()
            shareCompany.value=resp
        }
    }


}
