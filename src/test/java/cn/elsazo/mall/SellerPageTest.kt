/*
 * Signs in the level-20 partner, opens the me tab and uses its switch to reach the seller page. It
 * then checks the shop's name, order count, goods count and balance, and the Flutter pages the
 * wallet and store entries open. The same switch brings back the member page and hides the
 * add-goods button. Every seller view is looked up under the root found through msiv_info, because
 * the member page uses several of the same ids.
 */
package cn.elsazo.mall

import android.view.View
import android.widget.TextView
import cn.elsazo.mall.dev.util.AppInfoUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SellerPageTest {

    @Test
    fun partnerSwitchesToTheSellerPageAndBack() {
        signIn("13800000001")
        val main = mainActivity()
        // The switch shows only for level 20, so the stored level is awaited before the me tab is
        // opened.
        waitFor("the home page's load") { AppInfoUtil.getUserLevel() == "20" }
        main.findViewById<View>(R.id.ll_con_me).performClick()
        waitFor("the switch to the seller row") { main.findViewById<View?>(R.id.tv_change_row)?.isShown == true }
        main.findViewById<View>(R.id.tv_change_row).performClick()
        assertTrue(main.findViewById<View>(R.id.v_add_goods).isShown)

        waitFor("the seller page") { main.findViewById<View?>(R.id.msiv_info) != null }
        // Three parents up from msiv_info is the seller page's root; lookups under it avoid the
        // member page's tv_nick_name, miv_order_wait_send and tv_change_row.
        val seller = main.findViewById<View>(R.id.msiv_info).parent.parent.parent as View
        fun text(id: Int) = seller.findViewById<TextView>(id).text.toString()
        waitFor("the shop") { text(R.id.tv_nick_name) == "示例旗舰店" }
        waitFor("the shop's orders") { seller.findViewById<View>(R.id.miv_order_wait_send).texts().contains("2") }
        assertEquals("10", seller.findViewById<View>(R.id.milv_goods).findViewById<TextView>(R.id.tv_des).text)
        // The balance shown on milv_purse is passed to myWallet exactly as displayed.
        assertEquals("113.90", seller.findViewById<View>(R.id.milv_purse).findViewById<TextView>(R.id.tv_des).text)

        seller.findViewById<View>(R.id.milv_purse).performClick()
        assertEquals("flutter://myWallet" to mapOf("balance" to "113.90"), nextFlutterPage())
        seller.findViewById<View>(R.id.tv_to_store).performClick()
        assertEquals("flutter://store_main_page" to mapOf("storeCode" to "S0001", "storeName" to "示例旗舰店"), nextFlutterPage())

        seller.findViewById<View>(R.id.tv_change_row).performClick()
        // Switching back hides the seller root rather than removing it, so the same view reference
        // can be checked.
        waitFor("the member page again") { !seller.isShown }
        assertFalse(main.findViewById<View>(R.id.v_add_goods).isShown)
    }
}
