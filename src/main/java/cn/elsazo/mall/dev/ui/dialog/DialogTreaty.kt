/*
 * Shows a centred consent popup and reports agree or decline through IDialogClickListener. XPopup
 * inflates the layout named by getImplLayoutId, then onCreate wires both buttons and builds the
 * treaty text, whose bracketed title opens a web page when tapped. Callers set the listener before
 * the user can tap and open the popup via show, which turns off drag, outside-touch and back
 * dismissal so the two buttons are the only way out.
 */
package cn.elsazo.mall.dev.ui.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.elsazo.mall.R
import cn.elsazo.mall.dev.flutter.FlutterKey
import cn.elsazo.mall.dev.flutter.FlutterPageRouter

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class DialogTreaty(context: Context) : CenterPopupView(context), View.OnClickListener {

    private var listener: IDialogClickListener? = null


    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        findViewById<View>(R.id.tv_no_agree).setOnClickListener(this)
        findViewById<View>(R.id.tv_agree).setOnClickListener(this)
        val rtTv = findViewById<TextView>(R.id.rt_des)
        rtTv.text = getRichMsgTip(resources.getText(R.string.treaty).toString()) //动态设置字符串
        rtTv.movementMethod = LinkMovementMethod.getInstance()//设置可点击的方法，这行代码一定不能缺
    }

    /**
     * Makes only the first 《…》 range clickable; the end index adds one so the closing bracket is
     * included, e.g. in "read 《Policy》 now" the span runs from 5 to 13. The text must contain 《
     * before 》, otherwise the indexes are invalid and setSpan throws.
     */
    private fun getRichMsgTip(left: String): SpannableString {
        val ss = SpannableString(left)
        val foregroundSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_f59500))
        //为协议设置点击事件
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                FlutterPageRouter.instance.toWebView("示例商城用户隐私政策",null,FlutterKey.FlutterWeb.WEB_TREATY1)

            }

            // Draws the linked range in the link colour with no underline, in place of the paint's
            // default link styling.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.color_4d88ff)
                ds.isUnderlineText = false // 去除超链接的下划线
            }
        }
        ss.setSpan(
            clickableSpan,
            left.indexOf("《"),
            left.indexOf("》") + 1,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return ss
    }

    /**
     * Dismisses first, then reports the choice; with no listener set, the choice is simply
     * dropped.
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
        return R.layout.dialog_treaty
    }

    fun setDialogClickListener(listener: IDialogClickListener?) {
        this.listener = listener
    }

    interface IDialogClickListener {
        fun click(isAgree: Boolean)
    }

    companion object {
        fun show(context: Context, dialog: DialogTreaty) {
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
