/*
 * Walks through WelcomeActivity's privacy-policy screen. One refusal and then a second refusal
 * open two successive dialogs. Agreeing from either dialog returns to the policy without saving
 * consent or starting anything. The policy text's only link opens the Flutter webview, and a
 * stored showedTreaty skips the policy and moves on to MainActivity.
 */
package cn.elsazo.mall

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import cn.elsazo.mall.dev.ui.activity.MainActivity
import cn.elsazo.mall.dev.ui.activity.WelcomeActivity
import com.blankj.utilcode.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TreatyTest {

    private fun WelcomeActivity.click(id: Int) = findViewById<View>(id).performClick()

    private fun WelcomeActivity.showing(text: String) = texts().any { it.contains(text) }

    @Test
    fun refusingLeadsToTheRejectDialogsAndViewingLeadsBack() {
        // Clearing the preferences makes the policy show as it does on a first start.
        SPUtils.getInstance().clear() // utilcodex keeps its preferences across tests
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.click(R.id.tv_no_agree)
        assertTrue(welcome.showing("您需要同意隐私政策"))
        assertFalse(welcome.showing("《示例商城用户隐私政策》"))
        // tv_agree on the refusal dialog returns to the policy instead of accepting it.
        welcome.click(R.id.tv_agree)
        assertTrue(welcome.showing("《示例商城用户隐私政策》"))

        welcome.click(R.id.tv_no_agree)
        // The first click opens the first dialog; the second, on that dialog, opens the next one.
        welcome.click(R.id.tv_no_agree)
        assertTrue(welcome.showing("若不同意隐私政策"))
        welcome.click(R.id.tv_agree)
        assertTrue(welcome.showing("《示例商城用户隐私政策》"))
        // After both dialogs nothing is stored and no activity has been started.
        assertFalse(SPUtils.getInstance().getBoolean("showedTreaty", false))
        assertNull(nextStarted())

        val policy = welcome.findViewById<TextView>(R.id.rt_des).text as Spanned
        // single() also checks that the policy text has exactly one clickable span.
        policy.getSpans(0, policy.length, ClickableSpan::class.java).single().onClick(welcome.window.decorView)
        assertEquals("flutter://webview" to mapOf("title" to "示例商城用户隐私政策", "url" to "", "enumType" to "treaty1"), nextFlutterPage())
    }

    @Test
    fun laterLaunchGoesStraightToMain() {
        SPUtils.getInstance().put("showedTreaty", true)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertFalse(welcome.showing("《示例商城用户隐私政策》"))
        // With the flag set, WelcomeActivity starts MainActivity and finishes by itself, which may
        // take looper time, so it is awaited.
        waitFor("MainActivity") { welcome.isFinishing }
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
