/*
 * Loads company details and application info from the user app repository on an IO thread and
 * delivers the results on the main thread through two LiveData fields that a screen observes.
 * companyDetail wraps its request in showLoading and hideLoading. applyInfo shows no loader and
 * publishes data only when the response code is S000.
 */
package cn.syviro.eightplates.userapp.ui.comment.model

import androidx.lifecycle.MutableLiveData

import cn.syviro.eightplates.library.BaseViewModel
import cn.syviro.eightplates.userapp.model.feast.PackageDetails
import cn.syviro.eightplates.userapp.model.user.SomeInfo
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class InvoiceModel : BaseViewModel() {

    var companyLiveData = MutableLiveData<PackageDetails>()

    var infoLiveData = MutableLiveData<SomeInfo>()

    fun companyDetail(companyId: Long) {
        showLoading()
        RetrofitServices.getUserAppRepository().companyDetail(companyId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideLoading()
                // A null response or null data sets the value to null, so observers must handle
                // null.
                companyLiveData.value = it?.data
            }, {
                hideLoading()
            })
    }

    fun applyInfo() {
        RetrofitServices.getUserAppRepository().applyInfo()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Any other code, or a failed request, leaves infoLiveData at its previous value.
                if (it.respcode == "S000") {
                    infoLiveData.value = it.data
                }
            }, {

            })
    }
}
