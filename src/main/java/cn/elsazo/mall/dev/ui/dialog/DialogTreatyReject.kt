/*
 * Shows a centred two-button popup from dialog_treaty_reject and reports the chosen button as a
 * Boolean through its own IDialogClickListener. XPopup inflates the layout named by
 * getImplLayoutId, onCreate attaches both buttons, and show opens it with drag, outside-touch and
 * back dismissal turned off, so a button press is the only exit.
 */
package cn.elsazo.mall.dev.ui.dialog

import android.content.Context
import android.view.View

import cn.elsazo.mall.R

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class DialogTreatyReject(context: Context) : CenterPopupView(context), View.OnClickListener {

    private var listener: IDialogClickListener? = null


    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        findViewById<View>(R.id.tv_no_agree).setOnClickListener(this)
        findViewById<View>(R.id.tv_agree).setOnClickListener(this)
    }

    /**
     * Dismisses before reporting; each button maps to one fixed Boolean, and with no listener set
     * a press only closes the popup.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_no_agree -> {
                dismiss()
                listener?.click(false)
            }
            R.id.tv_agree -> {
                dismiss()
                listener?.click(true)
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_treaty_reject
    }

    fun setDialogClickListener(listener: IDialogClickListener?) {
        this.listener = listener
    }

    interface IDialogClickListener {
        fun click(isAgree: Boolean)
    }

    companion object {
        fun show(context: Context, dialog: DialogTreatyReject) {
            XPopup.Builder(context)
                .enableDrag(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .moveUpToKeyboard(false)
                .hasShadowBg(true)
                .asCustom(dialog)
                .show()
        }
    }
}
