/*
 * Keeps the "index" extra from the launching intent or from a later one, and applies it in
 * onResume, when the host's primary navigation fragment can be a MainFragment.
 */
package cn.elsazo.mall.dev.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.elsazo.mall.R
import cn.elsazo.mall.dev.ui.fragment.MainFragment
import me.hgj.jetpackmvvm.navigation.NavHostFragment

/**
 * Hosts the navigation graph whose start is MainFragment; an "index" extra (a String) selects a tab.
 */
class MainActivity : AppCompatActivity() {

    private var index: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        index = intent.getStringExtra("index")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        index = intent.getStringExtra("index")
    }

    override fun onResume() {
        super.onResume()
        val host = supportFragmentManager.findFragmentById(R.id.host_fragment) as NavHostFragment
        val main = host.childFragmentManager.primaryNavigationFragment as? MainFragment
        // The tab does not switch when the value is not an integer or the top fragment is not a
        // MainFragment; "1", for example, calls selectIndex(1). Clearing index afterwards stops a
        // later resume, such as a return from another screen, from switching again.
        index?.toIntOrNull()?.let { main?.selectIndex(it) }
        index = null
    }
}
