/*
 * A one-button confirmation dialog with an optional title and message. Callers set it up through
 * chained setters, each of which returns the same instance. bindView reads those fields when the
 * layout is built, so setters must run before the view is bound. Tapping OK calls the listener, if
 * one is set, and then dismisses the dialog.
 */
package cn.syviro.eightplates.userapp.ui.user.partner.diaolog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import cn.syviro.eightplates.library.widget.dialog.BaseDialog
import cn.syviro.eightplates.userapp.R

class WithDrawalDiaolog : BaseDialog() {
    interface WithDrawalOnclickListner {
         fun doCertain()
    }

    /**
     * An empty message leaves the layout's own text in place, because bindView only writes
     * non-empty values.
     */
    var mMessage = ""
    var mTitile = ""
    var withDrawalOnclickListner: WithDrawalOnclickListner? = null
    /**
     * Defaults to false, so the title stays hidden unless setTitileVisible(true) is called, even
     * when a title text was set.
     */
    var isShowTitile = false


    fun setListener(listener: WithDrawalOnclickListner): WithDrawalDiaolog {
        this.withDrawalOnclickListner = listener
        return this@WithDrawalDiaolog
    }

    override fun getDialogLayout(): Int {
        return R.layout.withdrawal_dialog
    }

    override fun getDialogTag(): String {
        return "WithDrawalDiaolog"
    }

    /**
     * Reads the fields as they are at binding time, so setter calls made after this have no effect
     * on the shown view.
     */
    override fun bindView(view: View, bundle: Bundle?) {
        val tv_ok = view.findViewById<TextView>(R.id.tv_ok)
        val tv_title = view.findViewById<TextView>(R.id.tv_title)
        val tv_message = view.findViewById<TextView>(R.id.tv_message)
        val divider = view.findViewById<View>(R.id.divider)

        if (!TextUtils.isEmpty(mMessage)) {
            tv_message.setText(mMessage)
        }

        if (!TextUtils.isEmpty(mTitile)) {
            tv_title.setText(mTitile)
        }

        // Without a title the divider line is shown instead
        if (!isShowTitile) {
            // When the title is shown, neither view's visibility is changed here; both keep what
            // the layout defines.
            tv_title.visibility = View.GONE
            divider.visibility = View.VISIBLE
        }

        tv_ok.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The listener runs before dismiss; with a null listener the tap only dismisses.
                withDrawalOnclickListner?.doCertain()
                this@WithDrawalDiaolog.dismiss()
            }

        })
        
    }

    fun setMessage(message: String): WithDrawalDiaolog {
        this.mMessage = message
        return this@WithDrawalDiaolog
    }

    fun setTitle(title: String): WithDrawalDiaolog {
        this.mTitile = title
        return this@WithDrawalDiaolog
    }

    fun setTitileVisible(visible: Boolean): WithDrawalDiaolog {
        this.isShowTitile = visible
        return this@WithDrawalDiaolog

    }


}
