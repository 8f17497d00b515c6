/*
 * Robolectric tests of the invite step after phone login. The user reaches InviteFragment from the
 * me tab through login. There a typed code is looked up at once, shows the inviter's card and can
 * be bound, while an unknown code is refused. The no-code choice fills in the platform's code, and
 * the clear button resets the form.
 */
package cn.elsazo.mall

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.elsazo.mall.dev.ui.fragment.MainFragment
import cn.elsazo.mall.dev.ui.fragment.login.InviteFragment
import cn.elsazo.mall.dev.ui.fragment.login.LoginFragment
import cn.elsazo.mall.dev.util.AppInfoUtil
import cn.elsazo.mall.dev.viewmodel.request.RequestInvite
import me.hgj.jetpackmvvm.state.ResultState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InviteTest {

    /**
     * Tapping the me tab while logged out leads to LoginFragment, and after phone login these
     * numbers land on InviteFragment.
     */
    private fun inviteScreen(mobile: String) = mainActivity().also {
        it.findViewById<View>(R.id.ll_con_me).performClick()
        waitFor("the login screen") { it.isOn<LoginFragment>() }
        phoneLogin(it, mobile)
        waitFor("the invite screen") { it.isOn<InviteFragment>() }
    }

    @Test
    fun inviteCodeShowsTheInviterAndBinds() {
        val main = inviteScreen("13900000031")
        val invite = main.screen()
        invite.findViewById<EditText>(R.id.edtInviteCode).setText("A8K2Q7")
        // Setting the text is enough to start the lookup; the card shows when its answer arrives.
        waitFor("the inviter card") { invite.findViewById<View>(R.id.viewInviteUserInfo).isShown }
        assertEquals("小橙", invite.findViewById<TextView>(R.id.tvInviteName).text)

        invite.findViewById<View>(R.id.tvByInvite).performClick()
        waitFor("the main screen") { main.isOn<MainFragment>() }
        assertEquals("绑定成功", latestToast())
        assertTrue(AppInfoUtil.isInvite())
        assertTrue(AppInfoUtil.isLogin())
    }

    @Test
    fun unknownCodeNoCodeAndClear() {
        val main = inviteScreen("13900000032")
        val invite = main.screen()
        val code = invite.findViewById<EditText>(R.id.edtInviteCode)
        val card = invite.findViewById<View>(R.id.viewInviteUserInfo)
        val fragment = main.supportFragmentManager.findFragmentById(R.id.host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        // Reads the lookup state from the RequestInvite that ViewModelProvider gives for the
        // screen's fragment, the one the screen itself uses.
        val lookup = ViewModelProvider(fragment)[RequestInvite::class.java].resultUserInfo
        code.setText("ZZZZZZ")
        // Waits for the Error state rather than the card, which stays hidden either way.
        waitFor("the lookup's answer") { lookup.value is ResultState.Error }
        assertFalse(card.isShown)
        invite.findViewById<View>(R.id.tvByInvite).performClick()
        // Binding with an unknown code ends in this toast.
        assertEquals("邀请码不存在", latestToast())

        invite.findViewById<View>(R.id.tvNoInviteCode).performClick()
        // The no-code choice fills in the platform's code, which is then looked up like a typed
        // one.
        assertEquals("000001", code.text.toString())
        waitFor("the platform's card") { card.isShown }
        assertEquals("示例商城", invite.findViewById<TextView>(R.id.tvInviteName).text)

        invite.findViewById<View>(R.id.imgEdtClean).performClick()
        assertEquals("", code.text.toString())
        assertFalse(card.isShown)
        // Clearing the code disables the bind button and hides the clear button itself, as for an
        // empty field.
        assertFalse(invite.findViewById<View>(R.id.tvByInvite).isEnabled)
        assertFalse(invite.findViewById<View>(R.id.imgEdtClean).isShown)
    }
}
