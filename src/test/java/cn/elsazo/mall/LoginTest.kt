/*
 * Drives the login flow through MainActivity's me tab, reading each SMS code back from the local
 * MallServer. Every test first reaches LoginFragment through loginScreen. It then either finishes
 * a phone login with phoneLogin and checks what AppInfoUtil stored, or works the phone, code and
 * agreement inputs one at a time. Those checks cover the toasts, the countdown on the code button
 * and when the login button becomes enabled.
 */
package cn.elsazo.mall

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.elsazo.mall.dev.ui.fragment.login.InviteFragment
import cn.elsazo.mall.dev.ui.fragment.login.LoginFragment
import cn.elsazo.mall.dev.util.AppInfoUtil
import cn.elsazo.mall.dev.util.tool.PhoneCodeTimer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * With no session the me tab opens LoginFragment instead of the member page; the wait is
     * needed because navigation only settles as the main looper runs.
     */
    private fun loginScreen() = mainActivity().also {
        it.findViewById<View>(R.id.ll_con_me).performClick()
        waitFor("the login screen") { it.isOn<LoginFragment>() }
    }

    @Test
    fun newUserLogsInWithSmsCodeAndIsAskedForAnInviteCode() {
        val main = loginScreen()
        phoneLogin(main, "13900000011")
        // A mobile that has no bound invite code ends on InviteFragment: the token and user are
        // stored, but isInvite stays false.
        waitFor("the invite screen") { main.isOn<InviteFragment>() }
        assertEquals("13900000011", AppInfoUtil.getUser()!!.mobile)
        assertTrue(AppInfoUtil.getToken().isNotEmpty())
        assertFalse(AppInfoUtil.isInvite())
    }

    @Test
    fun knownUserLoginClosesTheLoginScreen() {
        val main = loginScreen()
        phoneLogin(main, "13800000002")
        // A user whose invite code is bound leaves login for the main tabs, and only then does
        // isLogin hold.
        waitFor("the main screen") { main.findViewById<View>(R.id.tab_home).isShown }
        assertTrue(AppInfoUtil.isLogin())
        assertTrue(AppInfoUtil.isInvite())
    }

    @Test
    fun phoneAndCodeChecks() {
        val login = loginScreen().screen()
        val phone = login.findViewById<EditText>(R.id.edtLoginPhone)
        val code = login.findViewById<EditText>(R.id.edtLoginPhoneCode)
        val getCode = login.findViewById<TextView>(R.id.tvGetPhoneCode)
        val button = login.findViewById<View>(R.id.tvGoLogin)

        getCode.performClick()
        assertEquals("你还没有输入手机号码", latestToast())
        phone.setText("1290000001")
        getCode.performClick()
        assertEquals("电话号码不符合规则", latestToast())
        // A number rejected by the format check never reaches the server, so no code is recorded
        // for it.
        assertNull(server.smsCode("1290000001"))

        phone.setText("13900000012")
        getCode.performClick()
        waitFor("the SMS code") { server.smsCode("13900000012") != null }
        // While the countdown runs, the label ends in 秒 and the view is not clickable, so no
        // second request can be sent.
        waitFor("the countdown") { getCode.text.endsWith("秒") }
        assertFalse(getCode.isClickable)

        code.setText("12345")
        // A five-digit code keeps the button disabled even once the agreement is ticked; the
        // six-digit code below enables it.
        assertFalse(button.isEnabled)
        login.findViewById<View>(R.id.viewChcek).performClick()
        assertFalse(button.isEnabled)
        // Picks whichever of the two six-digit codes differs from the one the server sent, so the
        // login is always refused.
        val wrong = if (server.smsCode("13900000012") == "000000") "111111" else "000000"
        code.setText(wrong)
        assertTrue(button.isEnabled)
        // Unticking the agreement disables the button again; the next click ticks it back before
        // logging in.
        login.findViewById<View>(R.id.viewChcek).performClick()
        assertFalse(button.isEnabled)
        login.findViewById<View>(R.id.viewChcek).performClick()
        button.performClick()
        waitFor("the refusal") { latestToast() == "验证码错误" }
        // A refused code leaves no token stored.
        assertTrue(AppInfoUtil.getToken().isEmpty())

        // A countdown without a button to show it on only counts.
        PhoneCodeTimer(2_000, 1_000, null).start()
        // Advancing the clock 3 s runs every tick and the finish of the 2 s countdown against a
        // null view; the test fails if any of them throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }
}
