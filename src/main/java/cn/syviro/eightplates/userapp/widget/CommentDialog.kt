/*
 * Shows a list of comments in a bottom dialog. bindView gives the layout's recycler view a
 * vertical LinearLayoutManager and the adapter. setNewData hands a list straight to that same
 * adapter. The adapter is created lazily on first use by either method, so data passed in before
 * or after binding reaches the list that is displayed.
 */
package cn.syviro.eightplates.userapp.widget

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.syviro.eightplates.library.widget.dialog.BaseDialog
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.ui.adapter.EvaluateDialogAdapter
import cn.syviro.eightplates.userapp.ui.ludish.bean.CommentBean

class CommentDialog : BaseDialog(){
    val evaluateAdapter : EvaluateDialogAdapter by lazy {
        EvaluateDialogAdapter()
    }

    override fun getDialogLayout(): Int {
        return R.layout.evaluate_dialog
    }

    override fun getDialogTag(): String {
        return "CommentDialog"
    }

    override fun getDialogType(): DialogType {
        return DialogType.bottom
    }

    override fun bindView(view: View, bundle: Bundle?) {
        //初始化RecyclerView
        val layoutManager = LinearLayoutManager(context)
        this.view!!.findViewById<RecyclerView>(R.id.recyclerview).layoutManager = layoutManager
        // Setting orientation after attaching still takes effect, and VERTICAL is also
        // LinearLayoutManager's default.
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        this.view!!.findViewById<RecyclerView>(R.id.recyclerview).adapter = evaluateAdapter
    }

    /**
     * The list, null included, is passed to the adapter unchanged, and the dialog is returned so
     * the call can be chained.
     */
    fun setNewData(commentList: List<CommentBean>?): CommentDialog{
        evaluateAdapter.setNewData(commentList)
        return this
    }

}
