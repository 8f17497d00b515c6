package cn.elsazo.mall

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.elsazo.mall.dev.app.network.apiService
import cn.elsazo.mall.dev.data.model.bean.UserInfoEntity
import cn.elsazo.mall.dev.ui.activity.MainActivity
import cn.elsazo.mall.dev.util.AppInfoUtil
import com.blankj.utilcode.util.UtilsFileProvider
import com.idlefish.flutterboost.FlutterBoost
import kotlinx.coroutines.runBlocking
import mallserver.MallServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The mall server replacement on 127.0.0.1, started once; the app is pointed at it. */
val server: MallServer by lazy { MallServer.start() }

/** Runs the main looper, 50 ms of its clock at a time, until the condition holds: answers come from the server's thread. */
fun waitFor(what: String, condition: () -> Boolean) {
    // Starts the server before the first check, since conditions depend on its answers.
    server
    // Allows at most 15 s of wall time. Each round moves the looper's clock 50 ms, and the 5 ms
    // sleep gives the server's thread time to answer.
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }
}

/** The texts of the shown text views under a view, in order. */
fun View.texts(): List<String> = when {
    // A hidden view hides everything under it. Blank texts are left out.
    !isShown -> listOf()
    this is TextView -> listOf(text.toString()).filter { it.isNotBlank() }
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> listOf()
}

fun Activity.texts() = window.decorView.texts()

/** The view of the screen on top of the navigation host. */
fun FragmentActivity.screen(): View {
    // The host's primary navigation fragment is the screen on top. Either !! fails if there is
    // none.
    val host = supportFragmentManager.findFragmentById(R.id.host_fragment)!!
    return host.childFragmentManager.primaryNavigationFragment!!.requireView()
}

inline fun <reified F : Fragment> FragmentActivity.isOn() =
    supportFragmentManager.findFragmentById(R.id.host_fragment)!!.childFragmentManager.primaryNavigationFragment is F

/**
 * What a phone does at start and Robolectric leaves out: it creates the providers of the manifest,
 * among them the one that initialises utilcodex on the main thread.
 */
fun createProviders() {
    Robolectric.setupContentProvider(UtilsFileProvider::class.java)
}

fun mainActivity(intent: Intent? = null): MainActivity {
    // Providers go first, so utilcodex is ready before MainActivity's setup runs.
    createProviders()
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
}

/** Clicks the list item that shows the text. */
fun View.clickText(text: String) {
    val found = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
    check(found.isNotEmpty()) { "no \"$text\" on screen" }
    var item = found.first()
    // Walks up to the RecyclerView's direct child, the item that takes the click. This fails if
    // the text is not inside a RecyclerView.
    while (item.parent !is RecyclerView) item = item.parent as View
    item.performClick()
}

fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** The Flutter page that the app opened last: its url and params. */
fun nextFlutterPage(): Pair<String?, Map<*, *>> {
    // Drains every started activity and keeps the last. last() throws if none was started.
    val intent = generateSequence { nextStarted() }.last()
    return intent.getStringExtra("url") to intent.getSerializableExtra("params") as Map<*, *>
}

fun flutterChannel() = FlutterBoost.instance().engine!!.dartExecutor.binaryMessenger.channels["mix.native.flutter"]!!

/** Signs the mobile's user in through the server and stores the session as the login screen does. */
fun signIn(mobile: String): UserInfoEntity = runBlocking {
    // Asks for a code first so smsCode(mobile) has one to read.
    server
    createProviders()
    apiService.getPhoneCode(mapOf("mobile" to mobile, "type" to "1"))
    val user = apiService.login(mapOf("mobile" to mobile, "verificationCode" to server.smsCode(mobile))).data
    AppInfoUtil.setUser(user)
    // Stores the same three values as the login screen. isInvite holds only when
    // isBindInvitationCode is 1.
    AppInfoUtil.setToken(user.token)
    AppInfoUtil.setIsInvite(user.isBindInvitationCode == 1)
    user
}

/** Types the mobile and the SMS code into the login screen, agrees and logs in. */
fun phoneLogin(activity: FragmentActivity, mobile: String) {
    val login = activity.screen()
    login.findViewById<EditText>(R.id.edtLoginPhone).setText(mobile)
    login.findViewById<View>(R.id.tvGetPhoneCode).performClick()
    // The code arrives from the server's thread, so it is awaited before being typed.
    waitFor("the SMS code") { server.smsCode(mobile) != null }
    login.findViewById<EditText>(R.id.edtLoginPhoneCode).setText(server.smsCode(mobile))
    login.findViewById<View>(R.id.viewChcek).performClick()
    // By now the code has its full length and the agreement is ticked.
    assertTrue(login.findViewById<View>(R.id.tvGoLogin).isEnabled)
    login.findViewById<View>(R.id.tvGoLogin).performClick()
}

fun latestToast(): String? = ShadowToast.getTextOfLatestToast()
