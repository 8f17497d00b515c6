/*
 * Runs a phone-number login screen that becomes a phone-binding screen when the "isBind" argument
 * is true. Text watchers and the agreement toggle call checkCode, which decides whether the submit
 * button is enabled, and every click goes through the single onClick. Requesting a code calls
 * RequestGetPhoneCode and starts a 60-second PhoneCodeTimer kept in phoneCodeTimer, which onPause
 * (only while the activity finishes) and onDestroy cancel. Submitting calls RequestLogin, and
 * createObserver watches its loginResult to store the user and token, then either close the screen
 * or move on to the invite screen.
 */
package cn.elsazo.mall.dev.ui.fragment.login

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import cn.elsazo.mall.R
import cn.elsazo.mall.dev.app.base.BaseNewFragment
import cn.elsazo.mall.dev.flutter.FlutterKey
import cn.elsazo.mall.dev.flutter.FlutterPageRouter
import cn.elsazo.mall.dev.ui.activity.MainActivity
import cn.elsazo.mall.dev.util.AppInfoUtil
import cn.elsazo.mall.dev.util.StrUtils
import cn.elsazo.mall.dev.util.ToastWXUtils
import cn.elsazo.mall.dev.util.tool.PhoneCodeTimer
import cn.elsazo.mall.dev.viewmodel.request.RequestGetPhoneCode
import cn.elsazo.mall.dev.viewmodel.request.RequestLogin

import com.idlefish.flutterboost.FlutterBoost

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.isEmpty
import me.hgj.jetpackmvvm.util.LogUtils

class LoginFragment : BaseNewFragment<BaseViewModel>(), View.OnClickListener {
    override fun layoutId(): Int = R.layout.fragment_login
    /**
     * Both view models come from the viewModels delegate, so they are scoped to this fragment and
     * survive configuration changes with it.
     */
    private val requestLoginViewModel by viewModels<RequestLogin>()
    private val requestGetPhoneCodeVM by viewModels<RequestGetPhoneCode>()

    /**
     * Chooses between binding and login for the title, button text, WeChat entry, code request and
     * submit call; it is set once in initView.
     */
    private var isBind = false
    /**
     * Starts unchecked, so the submit button stays disabled until the user taps the agreement row.
     */
    private var agreementCheck: Boolean = false
    /**
     * Holds the running countdown so that onPause and onDestroy can cancel it; it is null when no
     * countdown is active.
     */
    var phoneCodeTimer: CountDownTimer? = null

    override fun initView(savedInstanceState: Bundle?) {
        // A missing arguments bundle gives null, and the elvis operator turns that into login
        // mode.
        isBind = arguments?.getBoolean("isBind", false) ?: false
        LogUtils.debugInfo("isBind ${isBind}  ${arguments}")
        // The back action depends on the host: under MainActivity it pops the navigation stack,
        // and in any other activity it finishes that activity, because there may be no back stack
        // to pop.
        initTitle( if (isBind) "手机号绑定" else "手机号登录") {
            if (FlutterBoost.instance().currentActivity() is MainActivity) {
                nav().navigateUp()
            } else {
                activity?.finish()
            }
        }
        // Binding mode hides the WeChat login entry
        if (isBind) {
            requireView().findViewById<Button>(R.id.tvGoLogin).text = "立即绑定"
            requireView().findViewById<RelativeLayout>(R.id.viewWeChat).visibility = View.GONE
        } else {
            requireView().findViewById<Button>(R.id.tvGoLogin).text = "立即登录"
        }

        // The agreement text is set and the click listeners are attached here, after the view
        // exists, because requireView throws before the view is created.
        setListerner()
        requireView().findViewById<TextView>(R.id.tvHuluAgreement).text = Html.fromHtml("已阅读并同意<font color= \"#4D88FF\">《葫芦兽用户协议》</font>和")
        requireView().findViewById<TextView>(R.id.tvYinsiAgreement).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvHuluAgreement).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.viewChcek).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.viewWeChat).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvHuluAgreement).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvYinsiAgreement).setOnClickListener(this)
        requireView().findViewById<View>(R.id.v_holder).setOnClickListener(this)
    }

    private fun setListerner() {
        requireView().findViewById<TextView>(R.id.tvGetPhoneCode).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.tvGoLogin).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.edtLoginPhone).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Any edit to the phone field checks the button state again, so the button follows
                // each keystroke.
                checkCode()
            }
        })
        requireView().findViewById<EditText>(R.id.edtLoginPhoneCode).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The code field triggers the same check, so changing either field can enable or
                // disable the button.
                checkCode()
            }
        })
    }

    // Login button is enabled only with a valid phone number, a 6-digit code and the agreement checked
    private fun checkCode() {
        // Empty fields or an unchecked agreement disable the button at once, and the phone format
        // and code length are never checked in that case.
        if (requireView().findViewById<EditText>(R.id.edtLoginPhone).isEmpty() || requireView().findViewById<EditText>(R.id.edtLoginPhoneCode).isEmpty() || !agreementCheck) {
            requireView().findViewById<Button>(R.id.tvGoLogin).isEnabled = false

        } else {
            // For example, a phone string that StrUtils.isPhoneNumber accepts together with the
            // code "12345" leaves the button disabled because the length is 5, and "123456"
            // enables it.
            requireView().findViewById<Button>(R.id.tvGoLogin).isEnabled =
                StrUtils.isPhoneNumber(requireView().findViewById<EditText>(R.id.edtLoginPhone).text.toString()) && requireView().findViewById<EditText>(
                    R.id.edtLoginPhoneCode
                ).text.toString().length == 6

        }
    }

    override fun createObserver() {
        // The observer is bound to viewLifecycleOwner, so results stop arriving once the view is
        // destroyed; parseState sends success to the first lambda and failure to the second.
        requestLoginViewModel.loginResult.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                AppInfoUtil.setUser(it)
                AppInfoUtil.setToken(it.token)
                AppInfoUtil.setIsInvite(it.isBindInvitationCode == 1)
                appViewModel.upUserInfo()

                // A value of 1 means an invitation code is already bound and the screen closes.
                // Any other value routes to the invite screen. The user, token and invite flag are
                // saved and the user info is refreshed first in both cases.
                if (it.isBindInvitationCode == 1) {
                    if (FlutterBoost.instance().currentActivity() is MainActivity) {
                        nav().navigateUp()
                    } else {
                        activity?.finish()
                    }
                } else {
                    nav().navigateAction(R.id.action_loginFragment_to_inviteFragment)
                }

            }, {
                // A failure shows only the error message, and the screen stays open so the user
                // can try again.
                ToastWXUtils.showCommonToast(it.message)
            })
        })
    }

    override fun onPause() {
        super.onPause()
        // The countdown is stopped early only when the activity is actually finishing; an ordinary
        // pause keeps it running so the button keeps counting down.
        if (activity?.isFinishing == true) {
            phoneCodeTimer?.cancel()
            phoneCodeTimer = null
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // A screen that is closed stops its countdown, so the timer keeps no view of it.
        phoneCodeTimer?.cancel()
        phoneCodeTimer = null
    }
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvGetPhoneCode -> {
                // An empty phone field shows a toast and returns before focus moves to the code
                // field or a request is sent.
                if (requireView().findViewById<EditText>(R.id.edtLoginPhone).isEmpty()) {
                    ToastWXUtils.showCommonToast("你还没有输入手机号码")
                    return
                }
                // Focus moves to the code field before the format check, so it moves even when the
                // number is then rejected.
                requireView().findViewById<EditText>(R.id.edtLoginPhoneCode).requestFocus()
                if (StrUtils.isPhoneNumber(requireView().findViewById<EditText>(R.id.edtLoginPhone).text.toString()))
                {

                    requestGetPhoneCodeVM.getLoginPhoneCode(
                        requireView().findViewById<EditText>(
                            R.id.edtLoginPhone
                        ).text.toString(),isBind
                    )
                    // The send time is saved as soon as the request is made, without waiting for a
                    // response.
                    AppInfoUtil.setPhoneCodeTime(System.currentTimeMillis())
                    // The timer runs for 60 000 ms with a tick every 1000 ms, which gives 60
                    // ticks, and it receives the code button so it can update that view; start()
                    // returns the timer itself, which is then stored.
                    phoneCodeTimer = PhoneCodeTimer(60 * 1000, 1000,requireView().findViewById(R.id.tvGetPhoneCode)).start()
                } else {
                    ToastWXUtils.showCommonToast("电话号码不符合规则")
                }
            }

            R.id.tvGoLogin -> {
                // The same phone and code go either to bindPhone or to loginReq, depending on the
                // mode chosen in initView.
                if (isBind){
                    requestLoginViewModel.bindPhone(requireView().findViewById<EditText>(R.id.edtLoginPhone).text.toString(), requireView().findViewById<EditText>(R.id.edtLoginPhoneCode).text.toString())
                }else{
                    requestLoginViewModel.loginReq(requireView().findViewById<EditText>(R.id.edtLoginPhone).text.toString(), requireView().findViewById<EditText>(R.id.edtLoginPhoneCode).text.toString())
                }
            }

            R.id.tvHuluAgreement -> {
                FlutterPageRouter.instance.toWebView("葫芦兽用户协议", type = FlutterKey.FlutterWeb.WEB_TREATY2)
            }

            R.id.tvYinsiAgreement -> {
                FlutterPageRouter.instance.toWebView("葫芦兽用户隐私政策", type = FlutterKey.FlutterWeb.WEB_TREATY1)
            }

            R.id.viewChcek -> {
                // Tapping the row flips the flag, mirrors it in imgCheck's enabled state, and
                // calls checkCode so the submit button follows the agreement.
                if (agreementCheck) {
                    agreementCheck = false
                    requireView().findViewById<TextView>(R.id.imgCheck).isEnabled = agreementCheck
                } else {
                    agreementCheck = true
                    requireView().findViewById<TextView>(R.id.imgCheck).isEnabled = agreementCheck
                }
                checkCode()
            }
            R.id.viewWeChat -> {
                nav().navigateAction(R.id.action_loginFragment_to_weChatLoginFragment)
            }
        }
    }
}
