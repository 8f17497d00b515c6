/*
 * Header of the profile screen with three clickable labels whose visibility depends on the role:
 * showStore shows the two store links and hides the invite code, and showCustomer does the
 * reverse. onClick later reads the store code and name set through setShopInfo and the invite code
 * set through setInviteCode, and uses them to open Flutter pages or copy the code.
 */
package cn.elsazo.mall.dev.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.elsazo.mall.R
import cn.elsazo.mall.dev.flutter.FlutterPageRouter
import cn.elsazo.mall.dev.util.StrUtils
import com.blankj.utilcode.util.ToastUtils

/**
 * 我的界面顶部的自定义
 */
class MineStoreInfoView : LinearLayout,View.OnClickListener {

    var storeCode:String? = null
    var storeName:String? = null
    private var inviteCode:String? = null

    constructor(context: Context) : super(context)
    /**
     * Only this constructor inflates the layout and sets the click listeners, so a view built
     * without an attribute set has no child labels.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private fun init(attrs: AttributeSet?) {
        inflate(context, R.layout.layout_mine_store_info, this)

        findViewById<TextView>(R.id.tv_to_main_page)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_to_store)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_invite_code)?.setOnClickListener(this)

    }

    fun showStore() {
        findViewById<TextView>(R.id.tv_to_main_page)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_to_store)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_invite_code)?.visibility = View.GONE
    }

    fun showCustomer() {
        findViewById<TextView>(R.id.tv_to_main_page)?.visibility = View.GONE
        findViewById<TextView>(R.id.tv_to_store)?.visibility = View.GONE
        findViewById<TextView>(R.id.tv_invite_code)?.visibility = View.VISIBLE
    }

    fun setInviteCode(inviteCode:String) {
        // The bare code is kept for copying; the label adds a prefix and a copy hint.
        this.inviteCode = inviteCode
        findViewById<TextView>(R.id.tv_invite_code).text = "邀请码：${inviteCode} | 复制"
    }


    /**
     * Null arguments are stored as empty strings, so the router receives non-null values.
     */
    fun setShopInfo(storeCode:String? , storeName :String?) {
        this.storeCode = storeCode ?: ""
        this.storeName = storeName ?: ""
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_to_main_page -> FlutterPageRouter.getInstance().toStoreCard("")
            // Uses whatever setShopInfo last stored, and falls back to empty strings before any
            // call.
            R.id.tv_to_store -> FlutterPageRouter.getInstance().toStoreMainPage(storeCode ?: "" , storeName ?: "")
            R.id.tv_invite_code -> {
                // Nothing is copied and no toast appears until setInviteCode has stored a code.
                inviteCode?.let {
                    StrUtils.clip(context , it)
                    ToastUtils.showLong("邀请码已复制")
                }

            }
        }
    }
}
