/*
 * Shows a generic pick list in a dialog. instance stores the items, setFlatMap decides each row's
 * text (toString by default), and setClick receives the chosen item and its position. bindView
 * wires the recycler view, the title area and the cancel and confirm buttons, then loads the
 * stored items into the inner MenuAdapter. The setters return the dialog so they can be chained
 * before showing it. Items reach the adapter only in bindView.
 */
package cn.syviro.eightplates.userapp.widget

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.syviro.eightplates.library.adapter.SpaceItemDecoration
import cn.syviro.eightplates.library.widget.dialog.BaseDialog
import cn.syviro.eightplates.userapp.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

class MenuDialogV1<T>() : BaseDialog() {
    companion object {
        @JvmStatic
        fun <T> instance(data: List<T>) = MenuDialogV1<T>().apply { this.data = data }
    }

    override fun getDialogType(): DialogType {
        return DialogType.mid
    }

    private var data: List<T> = arrayListOf()

    private val adapterMenu = MenuAdapter()
    var rl_root:RelativeLayout? = null
    private var titleVisible: Boolean? = null
    /**
     * The default handler does nothing, so without setClick a tap on a row only closes the dialog.
     */
    private var click2: (data: T, position: Int) -> Unit = { _: T, _: Int -> }

    fun setClick(click: (data: T, position: Int) -> Unit): MenuDialogV1<T> {
        this.click2 = click
        return this
    }

    private var flatMap: (data: T) -> String = { it.toString() }

    fun setFlatMap(flatMap: (data: T) -> String): MenuDialogV1<T> {
        this.flatMap = flatMap
        return this
    }

    fun setTitleVisible(visible:Boolean):MenuDialogV1<T>{
        // rl_root is found in bindView, so the value is kept and applied there as well.
        titleVisible = visible
        if(visible) rl_root?.visibility = View.VISIBLE else rl_root?.visibility = View.GONE
        return this
    }

    override fun bindView(view: View, bundle: Bundle?) {
        // Tapping view_root closes the dialog only when touches outside are allowed to cancel it.
        if (isCancelableOnTouchOutside) {
            view.findViewById<View>(R.id.view_root).setOnClickListener { dismiss() }
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        rl_root = view.findViewById<RelativeLayout>(R.id.rl_root)
        // Applies a value given to setTitleVisible before the view existed; while it is null, the
        // layout's own visibility stays as it is.
        titleVisible?.let { rl_root?.visibility = if (it) View.VISIBLE else View.GONE }
        val cancelView = view.findViewById<ImageView>(R.id.iv_cancel)
        val certainView = view.findViewById<TextView>(R.id.tv_certain)
        cancelView.setOnClickListener { dismiss() }
        certainView.setOnClickListener { dismiss() }
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.setHasFixedSize(true)
        recyclerView.isFocusable = false
        recyclerView.addItemDecoration(SpaceItemDecoration(1))
        // Row taps arrive through this touch listener rather than through an adapter click
        // listener.
        recyclerView.addOnItemTouchListener(listener)
        recyclerView.adapter = adapterMenu
        adapterMenu.setNewData(data)
    }

    override fun getDialogLayout(): Int {
        return R.layout.base_menu_v1_dialog
    }

    private val listener = object : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            (adapter.getItem(position) as? T)?.let {
                dismiss()
                click2(it, position)
            }
            dismiss()
        }
    }

    /**
     * An inner class, so convert reads the dialog's current flatMap for each row's text.
     */
    inner class MenuAdapter() : BaseQuickAdapter<T, BaseViewHolder>(R.layout.base_menu_v1_dialog_list_item) {
        override fun convert(helper: BaseViewHolder, item: T) {
            helper.setText(R.id.tv_menu, flatMap(item))
        }
    }

    override fun getDialogTag(): String {
        return "MenuDialog"
    }
}
