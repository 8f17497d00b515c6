/*
 * Checks the bottom tabs of MainActivity. The course tab moves the ViewPager2 to page 1. The me
 * tab with no session opens the login screen and leaves that page as it was. After a
 * SwitchRowEvent(true) arrives on EventBus, the add-goods button shows, and the same course tab
 * opens the Flutter upload page instead of switching pages.
 */
package cn.elsazo.mall

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import cn.elsazo.mall.dev.data.model.bean.SwitchRowEvent
import cn.elsazo.mall.dev.ui.fragment.login.LoginFragment
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainTabsTest {

    @Test
    fun tabsSwitchPagesMeNeedsLoginAndSellerModeAddsGoods() {
        val main = mainActivity()
        val pager = main.findViewById<ViewPager2>(R.id.mainViewpager)
        main.findViewById<View>(R.id.ll_con_course).performClick()
        assertEquals(1, pager.currentItem)

        main.findViewById<View>(R.id.ll_con_me).performClick()
        waitFor("the login screen") { main.isOn<LoginFragment>() }
        // Opening login does not move the pager off the page it was on.
        assertEquals(1, pager.currentItem)
        main.onBackPressed()
        waitFor("the main screen") { main.findViewById<View>(R.id.tab_home).isShown }

        // Seller mode is entered here by the event alone, with no user signed in.
        EventBus.getDefault().post(SwitchRowEvent(true))
        assertTrue(main.findViewById<View>(R.id.v_add_goods).isShown)
        main.findViewById<View>(R.id.ll_con_course).performClick()
        // nextFlutterPage reads the last started intent's url and params, so this is the page
        // opened by the tap just above.
        assertEquals("flutter://upload_goods" to mapOf("itemCode" to ""), nextFlutterPage())
    }
}
