/*
 * Base activity that tints the status bar and registers with AppManager on create, unregisters on
 * destroy, reports resume and pause to MobclickAgent, and offers a lazy loading dialog and a
 * ViewModel lookup. Overrides must call super to keep these pairs balanced.
 */
package cn.syviro.eightplates.library.ui

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.syviro.eightplates.library.R
import cn.syviro.eightplates.library.ui.inter.MainScoped
import cn.syviro.eightplates.library.utils.AppManager
import cn.syviro.eightplates.library.utils.CommonUtil
import cn.syviro.eightplates.library.utils.ResUtil
import cn.syviro.eightplates.library.widget.dialog.MaterialDialog

import com.umeng.analytics.MobclickAgent

open class BaseActivity : AppCompatActivity(),MainScoped {

    val context: Context get() = this

    /**
     * Created on first use, including a first hideLoading call, then reused.
     */
    private val mLoadingDialog by lazy { MaterialDialog(context) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.initStatus(this, ResUtil.getResColor(R.color.color_ff8940))
        AppManager.getAppManager().addActivity(this)
    }

    open fun showLoading(){
        // No dialog is shown once the activity is finishing.
        if(!this.isFinishing){
            mLoadingDialog.show()
        }
    }

    open fun hideLoading(){
        if(mLoadingDialog.isShowing){
            mLoadingDialog.dismiss()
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

    fun <T : ViewModel> getViewModel(cls: Class<T>): T {
        // The provider is scoped to this activity, so the same class returns the same instance
        // across calls.
        val viewModelProvider = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))
        return viewModelProvider.get(cls)
    }
}
