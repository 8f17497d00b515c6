// Stand-in for the JetpackMvvm framework: debug logging.
package me.hgj.jetpackmvvm.util

import android.util.Log

object LogUtils {
    fun debugInfo(message: String) = Log.d("JetpackMvvm", message)
}
