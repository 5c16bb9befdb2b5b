/*
 * Loads and updates the user's profile through the repository and publishes results into LiveData.
 * performInfo is a suspend function, so its caller supplies the coroutine. getInfo uses an RxJava
 * Observable that fetches on the io scheduler and delivers on the Android main thread.
 */
package cn.syviro.eightplates.userapp.ui.model

import androidx.lifecycle.MutableLiveData
import cn.syviro.eightplates.library.BaseResp
import cn.syviro.eightplates.library.BaseViewModel
import cn.syviro.eightplates.userapp.data.local.LoginManager
import cn.syviro.eightplates.userapp.model.user.info.User
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PersonalModel : BaseViewModel(){
    var performInfoResp = MutableLiveData<BaseResp>()

    /**
     * Call this from the main thread, since it assigns LiveData.value directly. Any respcode other
     * than "S000" is dropped without notifying observers.
     */
    suspend fun performInfo(hashMap: HashMap<String, String>) {
        showLoading()
        val resp = RetrofitServices.getUserAppRepository().performInfo(hashMap)
        hideLoading()
        if (resp.respcode == "S000") {
            performInfoResp.value = resp
        }
    }

    var userInfo: MutableLiveData<User> = MutableLiveData()

    fun getInfo() {
        showLoading()
        // The token is read once, at call time. On error, only the stack trace is printed and
        // userInfo keeps its old value.
        RetrofitServices.getUserAppRepository().profile(LoginManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { user ->
                            hideLoading()
                            userInfo.value = user
                        },
                        { throwable ->
                            hideLoading()
                            throwable.printStackTrace()
                        })
    }


}
