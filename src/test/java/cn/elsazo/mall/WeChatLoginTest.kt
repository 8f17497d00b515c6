/*
 * Robolectric tests of login through WeChat. weChatScreen opens the main activity, clicks
 * ll_con_me, then clicks viewWeChat on LoginFragment and again on WeChatLoginFragment, waiting for
 * each fragment in turn. weChatAnswers then hands a SendAuth response to WXEntryActivity, standing
 * in for WeChat. One test follows a new WeChat account through phone binding to InviteFragment.
 * The other checks that a cancelled authorisation shows a toast.
 */
package cn.elsazo.mall

import android.view.View
import android.widget.TextView
import cn.elsazo.mall.dev.ui.fragment.login.InviteFragment
import cn.elsazo.mall.dev.ui.fragment.login.LoginFragment
import cn.elsazo.mall.dev.ui.fragment.login.WeChatLoginFragment
import cn.elsazo.mall.dev.util.AppInfoUtil
import cn.elsazo.mall.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeChatLoginTest {

    /** Plays WeChat: its answer comes to the entry activity. */
    private fun weChatAnswers(errCode: Int, code: String? = null) {
        val resp = SendAuth.Resp().also { it.errCode = errCode; it.code = code }
        // A fresh WXEntryActivity is built for each answer, and onResp is called on it directly,
        // as WeChat's reply would call it.
        Robolectric.buildActivity(WXEntryActivity::class.java).create().get().onResp(resp)
    }

    private fun weChatScreen() = mainActivity().also {
        it.findViewById<View>(R.id.ll_con_me).performClick()
        waitFor("the login screen") { it.isOn<LoginFragment>() }
        it.screen().findViewById<View>(R.id.viewWeChat).performClick()
        waitFor("the WeChat screen") { it.isOn<WeChatLoginFragment>() }
        // The return value is the main activity, left on WeChatLoginFragment with its button
        // clicked, so the caller only has to supply WeChat's answer.
        it.screen().findViewById<View>(R.id.viewWeChat).performClick()
    }

    @Test
    fun newWeChatAccountBindsAPhoneThenAnInviteCode() {
        val main = weChatScreen()
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-new")
        // Phone binding reuses LoginFragment, so the title and button texts checked next are what
        // tell binding apart from plain login.
        waitFor("the phone binding screen") { main.isOn<LoginFragment>() }
        // The new WeChat account has an empty mobile until it is bound.
        assertEquals("", AppInfoUtil.getUser()!!.mobile)
        assertEquals("手机号绑定", main.screen().findViewById<TextView>(R.id.tvTitle).text)
        assertEquals("立即绑定", main.screen().findViewById<TextView>(R.id.tvGoLogin).text)

        phoneLogin(main, "13900000021")
        waitFor("the invite screen") { main.isOn<InviteFragment>() }
        assertEquals("13900000021", AppInfoUtil.getUser()!!.mobile)
    }

    @Test
    fun cancelledAuthorisationToasts() {
        weChatScreen()
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL)
        waitFor("the toast") { latestToast() == "授权已取消" }
    }
}
