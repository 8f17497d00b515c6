package cn.elsazo.mall

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import mallserver.MallServer
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The mall server replacement on 127.0.0.1, started once; the app is pointed at it. */
val server: MallServer by lazy { MallServer.start() }

/** Runs the main looper, 50 ms of its clock at a time, until the condition holds: answers come from the server's thread. */
fun waitFor(what: String = "the condition", condition: () -> Boolean) {
    server
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }
}

/** The texts of the shown text views under a view, in order. */
fun View.texts(): List<String> = when {
    !isShown -> listOf()
    this is TextView -> listOf(text.toString()).filter { it.isNotBlank() }
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> listOf()
}

fun Activity.texts() = window.decorView.texts()
