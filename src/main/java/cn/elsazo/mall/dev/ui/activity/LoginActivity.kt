/*
 * Reuses the main_navigation graph but moves its start to loginFragment before assigning it.
 * toLogin starts the activity from any context.
 */
package cn.elsazo.mall.dev.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.elsazo.mall.R
import me.hgj.jetpackmvvm.navigation.NavHostFragment

/**
 * Hosts the login screens of the navigation graph, starting at the phone login; they close it when
 * they are done.
 */
class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val navController = (supportFragmentManager.findFragmentById(R.id.host_fragment) as NavHostFragment).navController
        // The start has to change inside apply, before assigning graph, because setting graph
        // navigates to its start destination at once.
        navController.graph = navController.navInflater.inflate(R.xml.main_navigation).apply {
            startDestination = R.id.loginFragment
        }
    }

    companion object {
        fun toLogin(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            // A context that is not an activity, such as the application, cannot start an activity
            // without FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
