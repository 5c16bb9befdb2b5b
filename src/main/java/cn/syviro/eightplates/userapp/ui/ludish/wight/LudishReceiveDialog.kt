/*
 * A dialog that runs a caller-supplied action when its share layout is tapped, then closes.
 * newInstance stores the action in a field, and the click handler set up in bindView reads that
 * field.
 */
package cn.syviro.eightplates.userapp.ui.ludish.wight

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import cn.syviro.eightplates.library.widget.dialog.BaseDialog
import cn.syviro.eightplates.userapp.R

class LudishReceiveDialog : BaseDialog() {

    /**
     * Defaults to a no-op, so construction without newInstance stays usable.
     */
    var onClickGoUseListener: () -> Unit = {}

    companion object {
        @JvmStatic
        fun newInstance(onClickDeleteListener: () -> Unit): LudishReceiveDialog {
            val dialog = LudishReceiveDialog()
            dialog.onClickGoUseListener = onClickDeleteListener
            return dialog
        }
    }

    override fun bindView(view: View, savedInstanceState: Bundle?) {
        // The tap target is a RelativeLayout, and the action runs before dismiss.
        this.view!!.findViewById<RelativeLayout>(R.id.ll_share).setOnClickListener {
            onClickGoUseListener()
            dismiss()
        }
    }


    override fun getDialogType(): DialogType {
        return DialogType.bottompadding
    }

    override fun getDialogLayout(): Int {
        return R.layout.ludish_receive_dialog
    }

    override fun getDialogTag(): String {
        return "LudishCouponDialog"
    }
}
