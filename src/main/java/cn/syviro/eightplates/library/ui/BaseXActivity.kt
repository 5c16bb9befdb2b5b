/*
 * Generic base activity that finds its ViewModel class from the subclass's type argument and
 * drives a loading dialog from that ViewModel's loading LiveData. onCreate registers with
 * AppManager and then observes loading: true shows the dialog and false hides it. Resume and pause
 * go to MobclickAgent, and onDestroy unregisters from AppManager.
 */
package cn.syviro.eightplates.library.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.syviro.eightplates.library.BaseViewModel
import cn.syviro.eightplates.library.ui.inter.MainScoped
import cn.syviro.eightplates.library.utils.AppManager
import cn.syviro.eightplates.library.widget.dialog.MaterialDialog

import com.umeng.analytics.MobclickAgent

import java.lang.reflect.ParameterizedType

open class BaseXActivity<VM : BaseViewModel> : AppCompatActivity(), MainScoped {

    protected var mVMCls: Class<VM>? = null

    var mLoadingDialog: MaterialDialog? = null


    companion object {
        /**
         * Reads the first type argument of obj's direct superclass. For class MainActivity :
         * BaseXActivity<MainVM>() it returns MainVM. It returns null when that superclass isn't
         * parameterized, as for a further subclass of MainActivity.
         */
        fun <T> getParameterizedType(obj: Any): Class<T>? {
            var type: Class<T>? = null
            val type1 = obj.javaClass.genericSuperclass
            if (type1 is ParameterizedType) {
                val actualTypeArguments = type1.actualTypeArguments
                if (actualTypeArguments.isNotEmpty()) {
                    type = actualTypeArguments[0] as Class<T>
                }
            }
            return type
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getAppManager().addActivity(this)
        // If no VM class is found, nothing is observed, and the dialog then follows only direct
        // showLoading and hideLoading calls.
        getViewModel()?.loading?.observe(this, Observer {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        })
    }

    fun showLoading() {
        // A dialog still showing is kept rather than replaced, so hideLoading dismisses the one
        // on screen.
        if (mLoadingDialog?.isShowing == true) return
        // A fresh dialog is built whenever none is showing, replacing any earlier dismissed one.
        mLoadingDialog = MaterialDialog(this)
        mLoadingDialog?.run {
            show()
        }
    }

    fun hideLoading() {
        mLoadingDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //结束Activity&从堆栈中移除
        AppManager.getAppManager().removeActivity(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    private fun getViewModel(): VM? {
        return getParameterizedType<VM>(this)?.let { getViewModel(it) }
    }

    fun <T : ViewModel> getViewModel(cls: Class<T>): T {
        val viewModelProvider = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))
        return viewModelProvider.get(cls)
    }
}
