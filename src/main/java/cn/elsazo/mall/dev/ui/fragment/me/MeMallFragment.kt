/*
 * Builds the mall "me" page: the user header, balances, order counts and member-level sections,
 * and sends each tap to a Flutter or web page through FlutterPageRouter. getInfo starts four
 * requests on RequestMeMallViewModel, and createObserver's LiveData observers fill the views as
 * each result arrives. onResume, the visibility hint and pull-to-refresh all call getInfo, so data
 * is requested again whenever the page comes back into view. The level from the member-info result
 * is saved through AppInfoUtil.setUserLevel, and onClick later reads it to choose between two
 * upgrade pages. Every clickable view registered in initView is handled by the single onClick
 * dispatcher.
 */
package cn.elsazo.mall.dev.ui.fragment.me

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.elsazo.mall.R
import cn.elsazo.mall.dev.app.base.BaseNewFragment
import cn.elsazo.mall.dev.app.ext.jumpByLogin
import cn.elsazo.mall.dev.app.ext.init
import cn.elsazo.mall.dev.data.model.bean.SwitchRowEvent
import cn.elsazo.mall.dev.data.model.bean.UserInfoEntity
import cn.elsazo.mall.dev.data.model.response.IntegralResponse
import cn.elsazo.mall.dev.flutter.FlutterKey
import cn.elsazo.mall.dev.flutter.FlutterPageRouter
import cn.elsazo.mall.dev.ui.view.MineItemView
import cn.elsazo.mall.dev.util.AppInfoUtil
import cn.elsazo.mall.dev.util.MoneyUtils
import cn.elsazo.mall.dev.util.StatusBarUtil
import cn.elsazo.mall.dev.util.StrUtils
import cn.elsazo.mall.dev.viewmodel.request.RequestMeMallViewModel
import cn.elsazo.mall.dev.viewmodel.state.MeViewModel

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

import me.hgj.jetpackmvvm.easyglide.EasyGlide
import me.hgj.jetpackmvvm.ext.nav

import org.greenrobot.eventbus.EventBus

/**
 *
 * Description: 我的，mall相关功能
 */
class MeMallFragment : BaseNewFragment<MeViewModel>(), View.OnClickListener {
    /**
     * The viewModels() delegate scopes this request model to the fragment, so its LiveData lives
     * as long as the fragment and not the activity.
     */
    private val requestMeViewModel: RequestMeMallViewModel by viewModels()

    private var rank: IntegralResponse? = null

    override fun initView(savedInstanceState: Bundle?) {

        val swipe_layout: SwipeRefreshLayout = requireView().findViewById(R.id.me_swipe)
        // The block given to this extension re-requests all four data sets; the refresh spinner is
        // turned off by the account and member-info observers in createObserver, not here.
        swipe_layout.init {
            getInfo()
            nav().jumpByLogin { }
        }


        StatusBarUtil.hideFakeStatusBarView(requireActivity())
        // Resources.getColor(int) is the theme-less form; getRichMsgTip uses
        // ContextCompat.getColor for the same kind of lookup.
        setStatusBar(requireView().findViewById(R.id.status_bar), resources.getColor(R.color.color_f59500))
        // Every view wired below shares this fragment as its listener, so a new clickable view
        // also needs a branch in onClick's when, or its taps do nothing.
        requireView().findViewById<AppCompatImageView>(R.id.iv_header).setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.tv_invite_code).setOnClickListener(this)
        requireView().findViewById<MineItemView>(R.id.miv_order_wait_pay).setOnClickListener(this)
        requireView().findViewById<MineItemView>(R.id.miv_order_wait_send).setOnClickListener(this)
        requireView().findViewById<MineItemView>(R.id.miv_order_wait_take).setOnClickListener(this)
        requireView().findViewById<MineItemView>(R.id.miv_order_wait_sale).setOnClickListener(this)
        requireView().findViewById<MineItemView>(R.id.miv_member_reward).setOnClickListener(this)

        requireView().findViewById<MineItemView>(R.id.miv_member_list).setOnClickListener(this)
        requireView().findViewById<MineItemView>(R.id.miv_fans_manager).setOnClickListener(this)
        requireView().findViewById<MineItemView>(R.id.miv_invite_friends).setOnClickListener(this)
        requireView().findViewById<MineItemView>(R.id.miv_member_up).setOnClickListener(this)
        requireView().findViewById<MineItemView>(R.id.miv_course).setOnClickListener(this)
        requireView().findViewById<MineItemView>(R.id.miv_question).setOnClickListener(this)
        requireView().findViewById<MineItemView>(R.id.miv_bank).setOnClickListener(this)
        requireView().findViewById<MineItemView>(R.id.miv_setting).setOnClickListener(this)
        requireView().findViewById<MineItemView>(R.id.miv_setting1).setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.tv_all_order).setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.tv_change_row).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_balance_enter).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_number_up_con).setOnClickListener(this)

        requireView().findViewById<View>(R.id.v_number_code).setOnClickListener(this)

        requireView().findViewById<MineItemView>(R.id.miv_servicer).setOnClickListener(this)

    }

    /**
     * The framework calls this when the page becomes visible to the user, so a page reached by
     * swiping refreshes even without onResume; when both fire, the data is requested twice.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            getInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        getInfo()
    }

    /**
     * The four requests are independent and may finish in any order; each result reaches the UI
     * only through its own observer in createObserver, so each observer must update only its own
     * views.
     */
    private fun getInfo() {
        requestMeViewModel.mallNumberInfo()
        requestMeViewModel.mallUserAccount()
        requestMeViewModel.mallUserOrder()
        requestMeViewModel.accountByType()
    }

    override fun createObserver() {
        // Either this observer or the member-info one may be the first to stop the spinner. Each
        // amount is formatted by MoneyUtils.getMoneyTwoPoint, and tv_can_withdraw shows totalAmt.
        requestMeViewModel.mallUseAccount.observe(viewLifecycleOwner) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.me_swipe).isRefreshing = false
            requireView().findViewById<TextView>(R.id.tv_balance).text = MoneyUtils.getMoneyTwoPoint(it.usableAmt)
            requireView().findViewById<TextView>(R.id.tv_to_be_settled).text = MoneyUtils.getMoneyTwoPoint(it.unsettledAmt)
            requireView().findViewById<TextView>(R.id.tv_can_withdraw).text = MoneyUtils.getMoneyTwoPoint(it.totalAmt)
            requireView().findViewById<TextView>(R.id.tv_cucurbit).text = MoneyUtils.getMoneyTwoPoint(it.gourdSeed)
        }
        requestMeViewModel.mNumberInfo.observe(viewLifecycleOwner) {
            // The level is stored as a string before the views change, so level 0 is saved as "0",
            // the value onClick compares against for cl_number_up_con.
            AppInfoUtil.setUserLevel(it.level.toString())
            requireView().findViewById<SwipeRefreshLayout>(R.id.me_swipe).isRefreshing = false
            refreshUser(it)
            // Only levels 0, 10 and 20 are handled; any other value leaves every section as the
            // last branch or the layout left it. Level 0 hides the earnings, invite and bank
            // sections and shows the upgrade card, while 10 and 20 show them and leave the upgrade
            // card's visibility unchanged.
            when (it.level) {
                0 -> {
                    // The middle "50%" segment is the one drawn in white by getRichMsgTip; the
                    // other two parts use the grey color.
                    requireView().findViewById<TextView>(R.id.tv_number_tip)?.text = getRichMsgTip("升级会员提升", "50%", "自购收益")
                    requireView().findViewById<TextView>(R.id.tv_invite_code)?.visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_balance_enter)?.visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.cl_number_con)?.visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.cl_number_account_con)?.visibility = View.GONE
                    requireView().findViewById<MineItemView>(R.id.miv_bank)?.visibility = View.GONE
                    requireView().findViewById<MineItemView>(R.id.miv_bank_feed)?.visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_con_setting)?.visibility = View.GONE
                    requireView().findViewById<MineItemView>(R.id.miv_setting)?.visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.cl_number_up_con)?.visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.cl_number_up_con)?.setBackgroundResource(R.drawable.bg_number_up2)
                    requireView().findViewById<TextView>(R.id.tv_change_row)?.visibility = View.GONE
                    requireView().findViewById<View>(R.id.v_number_code)?.visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_level_des)?.visibility = View.GONE
                }
                10 -> {
                    // With the second and third parts empty, their spans have zero length, so the
                    // whole tip is drawn in the first grey.
                    requireView().findViewById<TextView>(R.id.tv_number_tip)?.text = getRichMsgTip("葫芦会员，自购返现", "", "")
                    requireView().findViewById<TextView>(R.id.tv_invite_code)?.visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.rl_balance_enter)?.visibility = View.VISIBLE

                    requireView().findViewById<ConstraintLayout>(R.id.cl_number_con)?.visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.cl_number_account_con)?.visibility = View.VISIBLE
                    requireView().findViewById<MineItemView>(R.id.miv_bank)?.visibility = View.VISIBLE
                    requireView().findViewById<MineItemView>(R.id.miv_bank_feed)?.visibility = View.GONE
                    requireView().findViewById<MineItemView>(R.id.miv_setting)?.visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_con_setting)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_change_row)?.visibility = View.GONE
                    requireView().findViewById<View>(R.id.v_number_code)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_level_des)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_level_des)?.text = it.levelDesc
                }
                20 -> {
                    requireView().findViewById<TextView>(R.id.tv_number_tip)?.text = getRichMsgTip("葫芦会员，自购返现", "", "")
                    requireView().findViewById<TextView>(R.id.tv_invite_code)?.visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.rl_balance_enter)?.visibility = View.VISIBLE

                    requireView().findViewById<ConstraintLayout>(R.id.cl_number_con)?.visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.cl_number_account_con)?.visibility = View.VISIBLE
                    requireView().findViewById<MineItemView>(R.id.miv_bank)?.visibility = View.VISIBLE
                    requireView().findViewById<MineItemView>(R.id.miv_bank_feed)?.visibility = View.GONE
                    requireView().findViewById<MineItemView>(R.id.miv_setting)?.visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_con_setting)?.visibility = View.VISIBLE
                    // This is the only difference from level 10: just level 20 shows the button
                    // that posts SwitchRowEvent.
                    requireView().findViewById<TextView>(R.id.tv_change_row)?.visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.v_number_code)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_level_des)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_level_des)?.text = it.levelDesc
                }
            }
        }

        // The level here comes from this result, not from the member-info one, and
        // MoneyUtils.toInt converts it before the compare. Because the same TextView is reused
        // across refreshes, each branch resets background, text color and arrow visibility.
        requestMeViewModel.mSelfInfoLd.observe(viewLifecycleOwner) {
            if (MoneyUtils.toInt(it.level) == 0) {//立即升级
                requireView().findViewById<TextView>(R.id.tv_number_commission).setBackgroundResource(R.drawable.bg_buy_number)
                requireView().findViewById<TextView>(R.id.tv_number_commission)?.text = "立即升级"
                requireView().findViewById<TextView>(R.id.tv_number_commission)?.setTextColor(Color.parseColor("#7C4A00"))
                requireView().findViewById<View>(R.id.v_cap_arrow)?.visibility = View.GONE
            } else { //已返现
                // A color of 0 is fully transparent, which clears the bg_buy_number drawable left
                // by the level-0 branch.
                requireView().findViewById<TextView>(R.id.tv_number_commission).setBackgroundColor(0)
                requireView().findViewById<TextView>(R.id.tv_number_commission)?.setTextColor(Color.parseColor("#9A9EAA"))
                // withdrewAmt is shown through toString, without the two-decimal formatting used
                // for balances; a value of 12.5 gives "已返现12.5元" with "12.5" in white.
                requireView().findViewById<TextView>(R.id.tv_number_commission).text = getRichMsgTip("已返现", it.withdrewAmt.toString(), "元")
                requireView().findViewById<View>(R.id.v_cap_arrow)?.visibility = View.VISIBLE
            }
        }

        requestMeViewModel.mallUseWithDraw.observe(viewLifecycleOwner) { }
        // The count fields map in order waitPayCount, payCount, sentCount and returnCount to the
        // pay, send, take and after-sale rows, which open order tabs 1 to 4 in onClick.
        requestMeViewModel.mMallOrder.observe(viewLifecycleOwner) {
            requireView().findViewById<MineItemView>(R.id.miv_order_wait_pay).setNum(it.waitPayCount)
            requireView().findViewById<MineItemView>(R.id.miv_order_wait_send).setNum(it.payCount)
            requireView().findViewById<MineItemView>(R.id.miv_order_wait_take).setNum(it.sentCount)
            requireView().findViewById<MineItemView>(R.id.miv_order_wait_sale).setNum(it.returnCount)
        }

        appViewModel.appColor.observeInFragment(this) { }
    }

    override fun layoutId(): Int = R.layout.fragment_me_mall

    override fun lazyLoadData() {
    }

    /**
     * A null entity changes nothing. The header image loads with the launcher icon as its
     * placeholder.
     */
    private fun refreshUser(data: UserInfoEntity?) {
        if (null != data) {
            EasyGlide.loadImage(requireContext(), data.headImgUrl, requireView().findViewById(R.id.iv_header), R.mipmap.ic_launcher)
            val phoneNumber = AppInfoUtil.getUser()?.mobile
            // The nickname falls back to the stored user's mobile when memberName is empty. For an
            // 11-digit number, substring(7, 11) keeps only its last four digits.
            if (StringUtils.isEmpty(data.memberName) && !StringUtils.isEmpty(phoneNumber)) {
                requireView().findViewById<TextView>(R.id.tv_nick_name).text = phoneNumber!!.substring(phoneNumber.length - 4, phoneNumber.length)
            } else {
                requireView().findViewById<TextView>(R.id.tv_nick_name).text = data.memberName
            }
            // The label shows this entity's inviteCode, but tapping it copies
            // appViewModel.userinfo's code, so the two can differ if those sources disagree.
            requireView().findViewById<TextView>(R.id.tv_invite_code).text = "邀请码：${data.inviteCode} | 复制"
        }
    }

    /**
     * Joins the three parts and colors each by index range: grey, white, grey. For ("升级会员提升",
     * "50%", "自购收益") the lengths 6, 3 and 4 give spans [0,6), [6,9) and [9,13).
     */
    private fun getRichMsgTip(msg1: String, msg2: String, msg3: String): SpannableString {
        val syntheticTip = "$msg1$msg2$msg3"
        val spanS = SpannableString(syntheticTip)
        // SPAN_INCLUSIVE_EXCLUSIVE only governs text inserted later at the span edges; the string
        // is never edited after this, so only the ranges matter.
        spanS.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_9a9eaa)), 0, msg1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spanS.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.white)), msg1.length, msg1.length + msg2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spanS.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_9a9eaa)), msg1.length + msg2.length, msg1.length + msg2.length + msg3.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spanS
    }

    /**
     * Ids with no branch fall through the when and do nothing, as iv_header's empty branch also
     * does.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_header -> { }
            R.id.tv_invite_code -> {
                // When the user info or its invite code is null, nothing is copied and no toast is
                // shown.
                appViewModel.userinfo.value?.inviteCode?.let {
                    StrUtils.clip(requireContext(), it)
                    ToastUtils.showLong("邀请码已复制")
                }
            }
            // Switches the me tab to the seller row and the tab bar to seller mode.
            R.id.tv_change_row -> {
                EventBus.getDefault().post(SwitchRowEvent(true))
            }
            R.id.tv_all_order -> {
                FlutterPageRouter.getInstance().toOrderPage(requireContext(), 0)// 全部订单
            }
            R.id.miv_order_wait_pay -> {
                FlutterPageRouter.getInstance().toOrderPage(requireContext(), 1)// 待付款
            }
            R.id.miv_order_wait_send -> {
                FlutterPageRouter.getInstance().toOrderPage(requireContext(), 2)// 待发货
            }
            R.id.miv_order_wait_take -> {
                FlutterPageRouter.getInstance().toOrderPage(requireContext(), 3)// 待收货
            }
            R.id.miv_order_wait_sale -> {
                FlutterPageRouter.getInstance().toOrderPage(requireContext(), 4)// 退款/售后
            }
            R.id.cl_number_up_con -> {
                // This reads the level saved by the mNumberInfo observer; before the first
                // response it returns whatever level was stored earlier.
                if (AppInfoUtil.getUserLevel() == "0") {
                    FlutterPageRouter.getInstance().toWebView("升级会员", null, FlutterKey.FlutterWeb.WEB_UPGRADE)
                } else {
                    FlutterPageRouter.getInstance().toWebView("自购省钱", null, FlutterKey.FlutterWeb.WEB_NUMBER_SELFPURCHASE)
                }
            }
            R.id.miv_member_reward -> {
                FlutterPageRouter.getInstance().toWebView("会员奖励", null, FlutterKey.FlutterWeb.WEB_MEMBERREWARD)
            }
            R.id.miv_member_list -> {
                FlutterPageRouter.getInstance().toWebView("会员列表", null, FlutterKey.FlutterWeb.WEB_TEAMMANAGEMENT)
            }
            R.id.miv_fans_manager -> {
                FlutterPageRouter.getInstance().toWebView("粉丝管理", null, FlutterKey.FlutterWeb.WEB_FANSMANAGEMENT)
            }
            // The invite-friends row and the v_number_code view open the same sharing page;
            // v_number_code is only visible at levels 10 and 20.
            R.id.miv_invite_friends, R.id.v_number_code -> {
                FlutterPageRouter.getInstance().toWebView("邀请好友", null, FlutterKey.FlutterWeb.WEB_SHAREPERSONNALBILL)
            }
            R.id.miv_member_up -> {
                FlutterPageRouter.getInstance().toWebView("会员升级", null, FlutterKey.FlutterWeb.WEB_UPGRADE)
            }
            R.id.miv_course -> {
                FlutterPageRouter.getInstance().toMyCourse()
            }
            R.id.miv_question -> {
                FlutterPageRouter.getInstance().toWebView("常见问题", null, FlutterKey.FlutterWeb.WEB_QUESTION)
            }
            R.id.miv_bank -> {
                FlutterPageRouter.getInstance().toMyBank()
            }
            // Both setting entries open the same page, and the level branches show either
            // miv_setting or the ll_con_setting group, not both.
            R.id.miv_setting, R.id.miv_setting1 -> {
                FlutterPageRouter.getInstance().toSetPage(requireContext())
            }
            R.id.rl_balance_enter -> {
                FlutterPageRouter.getInstance().toMyEarn("")
            }
            R.id.miv_servicer -> {
                FlutterPageRouter.getInstance().toServicer()
            }
        }
    }

    inner class ProxyClick
}
