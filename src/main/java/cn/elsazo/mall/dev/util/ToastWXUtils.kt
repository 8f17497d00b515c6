/*
 * Shows a short toast from the application context, so no activity is needed.
 */
package cn.elsazo.mall.dev.util

import android.widget.Toast
import me.hgj.jetpackmvvm.base.appContext

object ToastWXUtils {
    fun showCommonToast(message: String?) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
    }
}
