/*
 * Holds a loading flag as LiveData for views to observe; both setters must run on the main thread.
 */
package cn.syviro.eightplates.library

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {

    //是否显示加载动画
    var loading: MutableLiveData<Boolean> = MutableLiveData()

    fun showLoading() {
        loading.value = true
    }

    fun hideLoading() {
        loading.value = false
    }

}
