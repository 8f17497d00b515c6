/*
 * Runs the WeChat sign-in screen. Tapping the WeChat row starts authorization through WXHelper,
 * and the reply comes back later through the shared appViewModel.wechatResp. On success the auth
 * code goes to requestLogin.loginByWechat, and its loginResult observer saves the user, token and
 * invite flag before choosing where to go next. The plain login button opens the same login page
 * as the no-mobile case, but with isBind set to false.
 */
package cn.elsazo.mall.dev.ui.fragment.login

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import cn.elsazo.mall.R
import cn.elsazo.mall.dev.app.base.BaseNewFragment
import cn.elsazo.mall.dev.ui.activity.MainActivity
import cn.elsazo.mall.dev.util.AppInfoUtil
import cn.elsazo.mall.dev.util.ToastWXUtils
import cn.elsazo.mall.dev.viewmodel.request.RequestLogin
import cn.elsazo.mall.wxapi.WXHelper
import com.idlefish.flutterboost.FlutterBoost
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

/**
 * @describe 描述:微信登录
 */
class WeChatLoginFragment:BaseNewFragment<BaseViewModel>(),View.OnClickListener {

    /**
     * Scoped to this fragment, so the loginResult observed in createObserver comes from this
     * instance's requests.
     */
    private val requestLogin: RequestLogin by viewModels()

    override fun layoutId(): Int =R.layout.fragment_wechat_login

    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<LinearLayout>(R.id.viewWeChat).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.viewLogin).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imgClose).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.viewWeChat->{
                // Only starts authorization; the outcome is handled asynchronously by the
                // wechatResp observer in createObserver.
                WXHelper.loginWeixin()    //微信登录
            }
            R.id.viewLogin->{
                val bundle=Bundle()
                bundle.putBoolean("isBind",false)
                nav().navigateAction(R.id.action_weChatLoginFragment_to_loginFragment,bundle)
            }
            R.id.imgClose->{
                // If the activity FlutterBoost reports as current is MainActivity, this screen is
                // popped off navigation; otherwise the hosting activity is finished.
                if (FlutterBoost.instance().currentActivity() is MainActivity) nav().navigateUp()
                else activity?.finish()
            }
        }

    }

    override fun createObserver() {

        // Error codes other than ERR_OK and ERR_USER_CANCEL fall through the when and are ignored
        // without feedback.
        appViewModel.wechatResp.observeInFragment(this, Observer {
            when(it.errCode){
                BaseResp.ErrCode.ERR_OK ->{
                    // The auth code is the only thing sent on; the login outcome then arrives
                    // through requestLogin.loginResult.
                    val code = (it as SendAuth.Resp).code
                    requestLogin.loginByWechat(code)
                }
                BaseResp.ErrCode.ERR_USER_CANCEL ->{
                    ToastWXUtils.showCommonToast("授权已取消")
                }
            }
        })

        //微信绑定登录
        requestLogin.loginResult.observe(viewLifecycleOwner, Observer { resultState->
            parseState(resultState, {
                AppInfoUtil.setUser(it)
                AppInfoUtil.setToken(it.token)
                // Only the value 1 counts as bound; 0 or any other value is stored as false.
                AppInfoUtil.setIsInvite(it.isBindInvitationCode==1)
                appViewModel.upUserInfo()
                // A missing mobile is checked first. For example, empty mobile with
                // isBindInvitationCode 1 still goes to phone binding, mobile present with 1 closes
                // the screen, and mobile present with 0 opens the invite page.
                if (TextUtils.isEmpty(it.mobile)){
                    val bundle=Bundle()
                    bundle.putBoolean("isBind",true)
                    nav().navigateAction(R.id.action_weChatLoginFragment_to_loginFragment,bundle)
                }else{
                    if (it.isBindInvitationCode==1){
                        if (FlutterBoost.instance().currentActivity() is MainActivity) nav().navigateUp()
                        else activity?.finish()
                    }else nav().navigateAction(R.id.action_weChatLoginFragment_to_inviteFragment)
                }
            }, {
                // Failed logins only show the error message and leave the user on this screen.
                ToastWXUtils.showCommonToast(it.message)
            })
        })
    }
}
