/*
 * Loads VIP type data for a screen. getVipData shows loading, then fetches the data from the user
 * app repository in viewModelScope. It publishes the result through vipDataModel for observers.
 */
package cn.syviro.eightplates.userapp.ui.vip.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.syviro.eightplates.library.BaseViewModel
import cn.syviro.eightplates.library.helper.GlobalCoroutineExceptionHandler
import cn.syviro.eightplates.userapp.model.vip.VipTypeResp
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices

import kotlinx.coroutines.launch

class VipModel : BaseViewModel() {
    val vipDataModel = MutableLiveData<VipTypeResp>()
    val exceptionHandler = GlobalCoroutineExceptionHandler()
    fun getVipData() {
        showLoading()
        // hideLoading runs after the fetch whether it succeeds or fails; a failure still goes to
        // exceptionHandler.
        viewModelScope.launch(exceptionHandler) {
            try {
                RetrofitServices.getUserAppRepository().getVipData().run {
                    // Setting value directly relies on viewModelScope resuming on the main thread,
                    // which is its default dispatcher.
                    vipDataModel.value = this
                }
            } finally {
                hideLoading()
            }
        }
    }
}
