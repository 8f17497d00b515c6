/*
 * Signs users of three levels in through the server, opens the me tab and checks what the member
 * page shows for each. The checks cover which parts are visible, the amounts and order counts, the
 * invite code it copies and the Flutter pages its entries open. memberPage first waits until the
 * stored level matches the signed-in user, then until the nickname is filled in. Both waits are
 * needed because the page's content arrives from the server and is applied as the main looper
 * runs.
 */
package cn.elsazo.mall

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import cn.elsazo.mall.dev.app.network.apiService
import cn.elsazo.mall.dev.ui.activity.MainActivity
import cn.elsazo.mall.dev.util.AppInfoUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MemberPageTest {

    private fun memberPage(mobile: String): MainActivity {
        // The level from the login answer is turned into text because it is compared with the
        // string AppInfoUtil.getUserLevel returns.
        val level = signIn(mobile).level.toString()
        return mainActivity().also {
            // Waiting for the stored level makes sure the member page opened next is drawn for
            // this user's level.
            waitFor("the home page's load") { AppInfoUtil.getUserLevel() == level }
            it.findViewById<View>(R.id.ll_con_me).performClick()
            // The nullable lookup allows for the member page not having been inflated yet when the
            // condition is first checked.
            waitFor("the member page") { it.findViewById<TextView?>(R.id.tv_nick_name)?.text?.isNotEmpty() == true }
        }
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun MainActivity.shows(id: Int) = findViewById<View>(id).isShown

    @Test
    fun memberPageShowsAccountAndOrdersAndCopiesTheInviteCode() {
        val me = memberPage("13800000002")
        // The account amounts can arrive after the nickname that memberPage waited on, so the
        // balance is awaited before the other amounts are read.
        waitFor("the account") { me.text(R.id.tv_balance) == "12.30" }
        assertEquals("小橙", me.text(R.id.tv_nick_name))
        assertEquals("邀请码：A8K2Q7 | 复制", me.text(R.id.tv_invite_code))
        assertEquals("0.00", me.text(R.id.tv_to_be_settled))
        assertEquals("5.00", me.text(R.id.tv_cucurbit))
        // Each order entry shows its count and then its label; wait-pay shows only its label
        // because a zero or missing count is hidden.
        waitFor("the orders") { me.findViewById<View>(R.id.miv_order_wait_send).texts().contains("2") }
        assertEquals(listOf("待付款"), me.findViewById<View>(R.id.miv_order_wait_pay).texts())
        assertEquals(listOf("1", "退款/售后"), me.findViewById<View>(R.id.miv_order_wait_sale).texts())

        me.findViewById<View>(R.id.tv_invite_code).performClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The click copies only the bare code, without the label and the 复制 text around it.
        assertEquals("A8K2Q7", clipboard.primaryClip!!.getItemAt(0).text)
        me.findViewById<View>(R.id.miv_order_wait_send).performClick()
        // The wait-send entry opens the user order list at tab index 2 with userType "0".
        assertEquals("flutter://user_order" to mapOf("index" to 2, "userType" to "0"), nextFlutterPage())
        me.findViewById<View>(R.id.cl_number_up_con).performClick()
        assertEquals("flutter://webview" to mapOf("title" to "自购省钱", "url" to "", "enumType" to "selfPurchase"), nextFlutterPage())
    }

    @Test
    fun levelsShowTheirOwnParts() {
        // The level-20 partner gets the seller switch, the balance entry and the settings block,
        // but not the single settings item.
        val partner = memberPage("13800000001")
        waitFor("the level 20 parts") { partner.shows(R.id.tv_change_row) }
        assertTrue(partner.shows(R.id.rl_balance_enter) && partner.shows(R.id.ll_con_setting))
        assertFalse(partner.shows(R.id.miv_setting))
        waitFor("the cashback") { partner.text(R.id.tv_number_commission) == "已返现1112.50元" }

        // Signing in again replaces the stored session, and memberPage builds a new MainActivity
        // for it.
        val member = memberPage("13800000002")
        waitFor("the level 10 parts") { member.text(R.id.tv_level_des) == "会员" }
        assertFalse(member.shows(R.id.tv_change_row))
        assertTrue(member.shows(R.id.v_number_code))

        signIn("13900000081")
        // Binds an invite code with the new user's token, so this user reaches the member page as
        // a bound user with no level yet.
        runBlocking { apiService.bindInviteCode(mapOf("inviteCode" to "000001")) }
        val basic = memberPage("13900000081")
        waitFor("the level 0 parts") { basic.text(R.id.tv_number_commission) == "立即升级" }
        // Level 0 is the reverse of level 20: balance, invite code and settings block are hidden;
        // the single settings item and the upgrade entry show.
        assertFalse(basic.shows(R.id.rl_balance_enter) || basic.shows(R.id.tv_invite_code) || basic.shows(R.id.ll_con_setting))
        assertTrue(basic.shows(R.id.miv_setting) && basic.shows(R.id.cl_number_up_con))
        basic.findViewById<View>(R.id.cl_number_up_con).performClick()
        // The entry that opened selfPurchase for the level-10 member opens the upgrade page here.
        assertEquals("upgrade", nextFlutterPage().second["enumType"])
    }
}
