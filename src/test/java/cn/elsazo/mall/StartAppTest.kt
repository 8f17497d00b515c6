/*
 * Runs a first launch: WelcomeActivity is built from the manifest's launcher intent, with cleared
 * preferences so the privacy policy shows. The test agrees, checks the stored flag and the
 * MainActivity intent that was started, then builds MainActivity from that intent and waits for
 * the home content from the server. show waits for layout, prints the visible texts and draws the
 * decor view into a PNG. Native graphics and fixed qualifiers make those drawings real and of a
 * fixed size.
 */
package cn.elsazo.mall

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import cn.elsazo.mall.dev.ui.activity.MainActivity
import cn.elsazo.mall.dev.ui.activity.WelcomeActivity
import com.blankj.utilcode.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start, as the launcher does it: the Application, then WelcomeActivity; it prints the texts on
 * each screen and writes its screenshot under target/screens. `mvn test -Dtest=StartAppTest` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartAppTest {

    private fun show(activity: Activity, name: String) {
        // createBitmap throws on a zero width, so the window is awaited until it has been laid
        // out.
        waitFor("$name to be laid out") { activity.window.decorView.width > 0 }
        println("== $name: ${activity.texts()}")
        val view = activity.window.decorView
        // The qualifiers make the screen 360x640 dp at xxhdpi, three pixels per dp, so the decor
        // view is about 1080x1920 pixels.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: ${file.absolutePath}")
    }

    @Test
    fun firstStartShowsTreatyAndAgreeOpensMain() {
        // Starts the server before the app sends any request.
        server
        SPUtils.getInstance().clear() // utilcodex keeps its preferences across tests
        val app = RuntimeEnvironment.getApplication()
        // Using the manifest's launcher intent also checks which activity the launcher opens.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(WelcomeActivity::class.java.name, launch.component!!.className)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, launch).setup().get()
        show(welcome, "welcome")
        assertTrue(welcome.texts().any { it.contains("《示例商城用户隐私政策》") })

        welcome.findViewById<android.view.View>(R.id.tv_agree).performClick()
        // Agreeing stores showedTreaty, the flag that lets later launches skip the policy.
        assertTrue(SPUtils.getInstance().getBoolean("showedTreaty", false))
        val started = shadowOf(welcome).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)

        // Building MainActivity from the captured intent passes on any extras WelcomeActivity put
        // in it.
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        waitFor("the categories, the picks and the home goods") {
            // The goods name must appear twice, once among the picks and once among the home
            // goods, so both lists have loaded.
            main.texts().contains("全部分类") && main.texts().count { it.contains("每日坚果") } == 2
        }
        show(main, "main")
    }
}
