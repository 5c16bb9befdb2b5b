/*
 * A dialog with two exits. Tapping the share layout runs the caller's action and then closes.
 * Tapping the close icon only closes. newInstance stores the action in a field that the share
 * handler reads.
 */
package cn.syviro.eightplates.userapp.ui.ludish.wight

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import cn.syviro.eightplates.library.widget.dialog.BaseDialog
import cn.syviro.eightplates.userapp.R

class LudishRecommendDialog : BaseDialog() {

    /**
     * Defaults to a no-op until newInstance assigns the caller's action.
     */
    var onClickGoUseListener: () -> Unit = {}

    companion object {
        @JvmStatic
        fun newInstance(onClickDeleteListener: () -> Unit): LudishRecommendDialog {
            val dialog = LudishRecommendDialog()
            dialog.onClickGoUseListener = onClickDeleteListener
            return dialog
        }
    }

    override fun bindView(view: View, savedInstanceState: Bundle?) {
        // The action runs before dismiss on each share tap.
        this.view!!.findViewById<RelativeLayout>(R.id.ll_share).setOnClickListener {
            onClickGoUseListener()
            dismiss()
        }
        // The close path never calls onClickGoUseListener, so the caller is not told about this
        // dismissal.
        this.view!!.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }


    override fun getDialogType(): DialogType {
        return DialogType.bottompadding
    }

    override fun getDialogLayout(): Int {
        return R.layout.ludish_recommend_dialog
    }

    override fun getDialogTag(): String {
        return "LudishCouponDialog"
    }
}
