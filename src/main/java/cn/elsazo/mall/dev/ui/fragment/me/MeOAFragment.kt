/*
 * Shows the store owner's personal page. It asks RequestMeMallViewModel for member info and order
 * counts, then fills the header, order badges and menu rows from the LiveData it observes. Loading
 * starts in getInfo, which runs on pull-to-refresh, on resume and whenever the page becomes
 * visible, so the same requests can repeat. Member info that carries a store code leads to a
 * shop-info request, whose reply supplies the nickname, logo and mStoreCode, while the order-count
 * reply supplies myBalance. onClick reads those two fields when routing to Flutter pages, so a tap
 * made before the replies arrive sends their defaults.
 */
package cn.elsazo.mall.dev.ui.fragment.me

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.elsazo.mall.R
import cn.elsazo.mall.dev.app.base.BaseNewFragment
import cn.elsazo.mall.dev.app.ext.init
import cn.elsazo.mall.dev.app.ext.jumpByLogin
import cn.elsazo.mall.dev.data.model.bean.SwitchRowEvent
import cn.elsazo.mall.dev.data.model.bean.UserInfoEntity
import cn.elsazo.mall.dev.data.model.response.IntegralResponse
import cn.elsazo.mall.dev.flutter.FlutterKey
import cn.elsazo.mall.dev.flutter.FlutterPageRouter
import cn.elsazo.mall.dev.ui.view.MineItemLineView
import cn.elsazo.mall.dev.ui.view.MineItemView
import cn.elsazo.mall.dev.ui.view.MineStoreInfoView
import cn.elsazo.mall.dev.util.AppInfoUtil
import cn.elsazo.mall.dev.util.StatusBarUtil
import cn.elsazo.mall.dev.viewmodel.request.RequestMeMallViewModel
import cn.elsazo.mall.dev.viewmodel.state.MeViewModel

import com.blankj.utilcode.util.StringUtils

import me.hgj.jetpackmvvm.easyglide.EasyGlide
import me.hgj.jetpackmvvm.ext.nav

import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own click listener: initView registers this for each tappable view, and onClick
 * picks the target page by view id.
 */
class MeOAFragment : BaseNewFragment<MeViewModel>(), View.OnClickListener {
    /**
     * The viewModels delegate scopes this to the fragment, so its requests and LiveData live as
     * long as the fragment and not the activity.
     */
    private val requestMeViewModel: RequestMeMallViewModel by viewModels<RequestMeMallViewModel>()
    override fun layoutId(): Int {
        return R.layout.fragment_me_oa
    }

    /**
     * Only wires refresh and click handlers; no data is requested here, and the first load comes
     * from onResume.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 下拉刷新：重新拉取数据并校验登录
        requireView().findViewById<SwipeRefreshLayout>(R.id.me_swipe).init {
            // A pull reloads both requests and then runs the login check with an empty action; the
            // spinner is stopped by the observers in createObserver, not here.
            getInfo()
            nav().jumpByLogin {
            }
        }
        StatusBarUtil.hideFakeStatusBarView(requireActivity())
        // Hides the activity's fake status bar and paints this layout's own status-bar view orange
        // instead.
        setStatusBar(requireView().findViewById(R.id.status_bar), resources.getColor(R.color.color_f59500))


        //交易订单  待付款   待发货  待收货
        requireView().findViewById<AppCompatImageView>(R.id.iv_header).setOnClickListener(this)

        // Each order shortcut leads through onClick to its own order tab.
        requireView().findViewById<MineItemView>(R.id.miv_order_wait_pay).setOnClickListener(this)
        requireView().findViewById<MineItemView>(R.id.miv_order_wait_send).setOnClickListener(this)
        requireView().findViewById<MineItemView>(R.id.miv_order_wait_take).setOnClickListener(this)
        requireView().findViewById<MineItemView>(R.id.miv_order_wait_sale).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_all_order).setOnClickListener(this)
        // This link's visibility is set later by the member-info observer, depending on whether a
        // store code exists.
        requireView().findViewById<TextView>(R.id.tv_change_row).setOnClickListener(this)
        //商城内容
        requireView().findViewById<MineItemLineView>(R.id.milv_purse).setOnClickListener(this)
        requireView().findViewById<MineItemLineView>(R.id.milv_goods).setOnClickListener(this)
        requireView().findViewById<MineItemLineView>(R.id.milv_address).setOnClickListener(this)

        //我的服务
        requireView().findViewById<MineItemLineView>(R.id.milv_normal_question).setOnClickListener(this)
        requireView().findViewById<MineItemLineView>(R.id.milv_setting).setOnClickListener(this)
        requireView().findViewById<MineItemLineView>(R.id.milv_msg_center).setOnClickListener(this)
    }

    override fun lazyLoadData() {

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only a change to visible reloads; hiding the page leaves the last values on screen.
        if (isVisibleToUser) {
            getInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the page, so counts changed on the Flutter pages show up
        // here.
        getInfo()
    }


    /**
     * Sends two independent requests whose results reach mNumberInfo and mOaOrderCountBean in no
     * fixed order.
     */
    private fun getInfo() {
        requestMeViewModel.mallNumberInfo()
        requestMeViewModel.getOaOrderCount()
    }

    override fun createObserver() {

        // Only stops the refresh spinner; the account value itself is not displayed.
        requestMeViewModel.mallUseAccount.observe(viewLifecycleOwner, Observer { account ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.me_swipe).isRefreshing = false
        })
        // Saves the member level globally, stops the spinner and shows the store block before
        // deciding whether a shop lookup is needed.
        requestMeViewModel.mNumberInfo.observe(viewLifecycleOwner, Observer { mNumberInfo ->
            AppInfoUtil.setUserLevel(mNumberInfo.level.toString())
            requireView().findViewById<SwipeRefreshLayout>(R.id.me_swipe).isRefreshing = false
            requireView().findViewById<MineStoreInfoView>(R.id.msiv_info).showStore()
            // With a null or empty store code, the switch link is hidden and no shop request is
            // sent, so the nickname, logo and mStoreCode keep their earlier values.
            if (StringUtils.isEmpty(mNumberInfo.storeCode)) {
                requireView().findViewById<TextView?>(R.id.tv_change_row)?.visibility = View.GONE
            } else {
                requireView().findViewById<TextView?>(R.id.tv_change_row)?.visibility = View.VISIBLE
                requestMeViewModel.getShopInfo(mNumberInfo.storeCode)
            }
        })

        requestMeViewModel.mSelfInfoLd.observe(viewLifecycleOwner, Observer {
        })

        requestMeViewModel.mOaOrderCountBean.observe(viewLifecycleOwner, Observer {
            // The four badges come from orderStatusGroup; when that group is null, each setNum
            // receives null.
            requireView().findViewById<MineItemView>(R.id.miv_order_wait_pay).setNum(it.orderStatusGroup?.waitPayCount)
            requireView().findViewById<MineItemView>(R.id.miv_order_wait_send).setNum(it.orderStatusGroup?.payCount)
            requireView().findViewById<MineItemView>(R.id.miv_order_wait_take).setNum(it.orderStatusGroup?.sentCount)
            requireView().findViewById<MineItemView>(R.id.miv_order_wait_sale).setNum(it.orderStatusGroup?.returnCount)
            requireView().findViewById<MineItemLineView>(R.id.milv_purse).setPrice(it.totalAmt)
            // Kept for the wallet tap; a null total falls back to "0.0", so the wallet page always
            // gets a string.
            myBalance = it.totalAmt ?: "0.0"
            requireView().findViewById<MineItemLineView>(R.id.milv_goods).setNum(it.goodsCount)
        })
        requestMeViewModel.mShopInfoBean.observe(viewLifecycleOwner, Observer {
            var user = AppInfoUtil.getUser()
            var phone = user?.mobile
            // With no shop name but a stored mobile, the nickname shows the mobile's last four
            // characters, e.g. a number ending in 1234 shows 1234; otherwise the shop name is
            // shown, even an empty one.
            if (StringUtils.isEmpty(it.shopName) && !StringUtils.isEmpty(phone)) {
                requireView().findViewById<TextView>(R.id.tv_nick_name)
                    .setText(phone!!.substring(phone.length - 4, phone.length))
            } else {
                requireView().findViewById<TextView>(R.id.tv_nick_name).setText(it.shopName)
            }
            EasyGlide.loadImage(
                requireContext(),
                it.shopLogo,
                requireView().findViewById<AppCompatImageView>(R.id.iv_header),
                R.mipmap.ic_launcher
            )
            requireView().findViewById<MineStoreInfoView?>(R.id.msiv_info)
                ?.setShopInfo(it.storeCode, it.shopName)
            // Until this reply arrives, the shop-settings tap sends an empty code.
            mStoreCode = it.storeCode
        })
        appViewModel.appColor.observeInFragment(this, Observer {
        })
    }

    /**
     * 刷新用户信息
     */
    private fun refreshUser(user: UserInfoEntity?) {
        if (user != null) {
            EasyGlide.loadImage(
                requireContext(),
                user.headImgUrl,
                requireView().findViewById<AppCompatImageView>(R.id.iv_header),
                R.mipmap.ic_launcher
            )
        }
    }

    private var rank: IntegralResponse? = null
    /**
     * Both fields are written only by observers in createObserver and read in onClick; their
     * initial values are what a tap sends before any reply.
     */
    private var mStoreCode: String? = ""
    private var myBalance: String = "0.0"
    /**
     * Joins three parts and colours them by length: the first and last grey, the middle white.
     * Example: ("Mall ", "12", " pts") gives grey over 0 to 5, white over 5 to 7 and grey over 7
     * to 11. With INCLUSIVE_EXCLUSIVE, text inserted at a span's start takes that span's colour.
     */
    private fun getRichMsgTip(mallText: String, mallNumber: String, s: String): SpannableString {
        var spannableString: SpannableString = SpannableString(mallText + mallNumber + s)
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_9a9eaa)),
            0,
            mallText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.white)),
            mallText.length,
            mallText.length + mallNumber.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_9a9eaa
                )
            ),
            mallText.length + mallNumber.length,
            mallText.length + mallNumber.length + s.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    inner class ProxyClick

    /**
     * A null view or an id with no case falls into the empty else branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_header -> {
            }
            // The order shortcuts pass tab indices 0 to 4 with the same second argument "1"; each
            // index goes with the state named in its comment.
            R.id.miv_order_wait_pay -> {
                //待付款
                FlutterPageRouter.getInstance().toOrderPage(requireContext(), 0, "1")
            }
            R.id.miv_order_wait_send -> {
                //待发货
                FlutterPageRouter.getInstance().toOrderPage(requireContext(), 1, "1")
            }
            R.id.miv_order_wait_take -> {
                //待收货
                FlutterPageRouter.getInstance().toOrderPage(requireContext(), 2, "1")
            }
            R.id.miv_order_wait_sale -> {
                //售后
                FlutterPageRouter.getInstance().toOrderPage(requireContext(), 3, "1")
            }
            R.id.tv_all_order -> {
                //全部
                FlutterPageRouter.getInstance().toOrderPage(requireContext(), 4, "1")
            }
            R.id.milv_goods -> {
                //商品管理
                FlutterPageRouter.getInstance().toWebView("商品管理", null, FlutterKey.FlutterWeb.WEB_GOODSMANAGE)
            }
            R.id.milv_purse -> {

                // Sends the total from the latest order-count reply, or "0.0" if none has arrived.
                FlutterPageRouter.getInstance().toMyWallet(myBalance)
            }
            R.id.milv_address -> {
                FlutterPageRouter.getInstance().toShopBackAddress()
            }
            R.id.milv_normal_question -> {
                //常见问题
                FlutterPageRouter.getInstance().toWebView("常见问题", null, FlutterKey.FlutterWeb.WEB_QUESTION)
            }
            R.id.milv_setting -> {
                //店铺设置
                FlutterPageRouter.getInstance().toSetStore(mStoreCode ?: "")
            }
            R.id.milv_msg_center -> {
                // Takes the store code from the stored user, not from mStoreCode as the settings
                // tap does.
                FlutterPageRouter.getInstance().toMessageCenter(AppInfoUtil.getUser()!!.storeCode)
            }
            R.id.milv_percent -> {
                FlutterPageRouter.getInstance().toMyEarn("")
            }
            R.id.milv_bank -> {
                FlutterPageRouter.getInstance().toMyBank()
            }
            R.id.milv_upgrade -> {
                FlutterPageRouter.getInstance().toWebView("会员升级", null, FlutterKey.FlutterWeb.WEB_UPGRADE)
            }
            R.id.milv_course -> {
                FlutterPageRouter.getInstance().toMyCourse()
            }
            R.id.milv_share -> {
                FlutterPageRouter.getInstance().toWebView("邀请好友", null, FlutterKey.FlutterWeb.WEB_SHAREPERSONNALBILL)
            }
            R.id.milv_fansManager -> {
                FlutterPageRouter.getInstance().toWebView("粉丝管理", null, FlutterKey.FlutterWeb.WEB_FANSMANAGEMENT)
            }
            R.id.milv_servicer -> {
                FlutterPageRouter.getInstance().toServicer()
            }
            // Only posts SwitchRowEvent(false) on the default EventBus; the switch itself is done
            // by whatever subscribes to it.
            R.id.tv_change_row -> {
                //切换至联盟商明细
                EventBus.getDefault().post(SwitchRowEvent(false))
            }
            else -> {}
        }
    }
}
