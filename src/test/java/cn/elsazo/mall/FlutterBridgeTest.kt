/*
 * Robolectric tests of the Flutter bridge. Native routes pushed through FlutterBoost open the
 * login and main screens, and native_method urls log out and clear the cache. The method channel
 * answers Dart's queries from the stored user. Tests that push routes first start a
 * FlutterBoostActivity, because App's delegate hands FlutterBoost's current activity to the
 * router.
 */
package cn.elsazo.mall

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import cn.elsazo.mall.dev.data.model.bean.SwitchRowEvent
import cn.elsazo.mall.dev.ui.activity.LoginActivity
import cn.elsazo.mall.dev.ui.activity.MainActivity
import cn.elsazo.mall.dev.ui.fragment.login.LoginFragment
import cn.elsazo.mall.dev.util.AppInfoUtil
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FlutterBridgeTest {

    /** A Flutter page on top, whose Dart side opens native urls. */
    private fun flutterPage() = Robolectric.buildActivity(FlutterBoostActivity::class.java).setup().get()

    @Test
    fun nativePagesOpenFromFlutter() {
        flutterPage()
        // Each route opens its own screen and nothing on top of it.
        FlutterBoost.instance().pushNativeRoute("native_page://login", null)
        // single() fails if the route started no activity or more than one.
        val intent = generateSequence { nextStarted() }.single()
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // The login activity opens on LoginFragment, the start its onCreate sets.
        assertTrue(login.isOn<LoginFragment>())

        // The "index" argument reaches MainActivity as a string extra and selects pager page 1 on
        // resume.
        FlutterBoost.instance().pushNativeRoute("native_page://home_main", mapOf("index" to "1"))
        val home = generateSequence { nextStarted() }.single()
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        val main = mainActivity(home)
        assertEquals(1, main.findViewById<ViewPager2>(R.id.mainViewpager).currentItem)
    }

    @Test
    fun methodChannelAnswersFromTheStoredUser() {
        val user = signIn("13800000002")
        AppInfoUtil.setUserLevel("10")
        // Each answer is a one-entry map keyed by the method name; an unknown name answers null
        // and shows a toast.
        val channel = flutterChannel()
        assertEquals(mapOf("nf_user_token" to user.token), channel.callFromDart("nf_user_token"))
        val json = (channel.callFromDart("nf_user_info_json") as Map<*, *>)["nf_user_info_json"] as String
        // The user json is parsed back to check one field of the signed-in user.
        assertEquals("A8K2Q7", Gson().fromJson(json, Map::class.java)["inviteCode"])
        assertEquals(mapOf("nf_native_level" to "10"), channel.callFromDart("nf_native_level"))
        assertEquals(mapOf("nf_server_env" to "0"), channel.callFromDart("nf_server_env"))
        assertEquals(mapOf("nf_native_has_putAway" to "1"), channel.callFromDart("nf_native_has_putAway"))
        assertEquals(mapOf("mixEnvironment" to "true"), channel.callFromDart("mixEnvironment"))
        assertNull(channel.callFromDart("nf_unknown"))
        assertEquals("没有找到对应的本地方法", latestToast())
        // A new token goes to Dart at once.
        assertEquals("flutter://result_pay_complete" to mapOf("nf_user_token" to user.token), channel.invoked.last())
    }

    /**
     * Set by the subscriber below when logout posts a SwitchRowEvent; null means none came.
     */
    private var switchedTo: Boolean? = null

    @Subscribe
    fun onSwitchRow(event: SwitchRowEvent) {
        switchedTo = event.isSales
    }

    @Test
    fun logoutClearsTheSessionAndOpensHome() {
        signIn("13800000001")
        AppInfoUtil.setUserLevel("20")
        SPUtils.getInstance().put("showedTreaty", true)
        // The check on switchedTo depends on the event being delivered during the push, since the
        // test unregisters right after it.
        EventBus.getDefault().register(this)
        flutterPage()
        FlutterBoost.instance().pushNativeRoute("native_method://login_out", mapOf())
        EventBus.getDefault().unregister(this)

        assertEquals(false, switchedTo)
        assertNull(AppInfoUtil.getUser())
        assertEquals("", AppInfoUtil.getToken())
        assertFalse(AppInfoUtil.isInvite())
        assertEquals("0", AppInfoUtil.getUserLevel())
        // Reading with a default of true makes this fail if the key were only removed: logout has
        // to store false.
        assertFalse(SPUtils.getInstance().getBoolean("showedTreaty", true))
        // Logout starts MainActivity with index "0", the first pager page.
        val intent = nextStarted()!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals("0", intent.getStringExtra("index"))
    }

    @Test
    fun clearCacheToasts() {
        flutterPage()
        FlutterBoost.instance().pushNativeRoute("native_method://clear_cache", mapOf())
        // utilcodex shows its toast text in a view of its own.
        val found = ArrayList<View>()
        // The toast can come after the push returns, so the view is searched until the text shows.
        waitFor("the toast") {
            // findViewsWithText appends to found, so a match from any poll stays.
            ShadowToast.getLatestToast()?.view?.findViewsWithText(found, "清理成功", View.FIND_VIEWS_WITH_TEXT)
            found.isNotEmpty()
        }
    }
}
