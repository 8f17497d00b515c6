// Stand-in for the JetpackMvvm framework: logging and JSON helpers.
package me.hgj.jetpackmvvm.ext.util

import android.util.Log
import com.google.gson.Gson

const val TAG = "JetpackMvvm"

fun String.loge(tag: String = TAG) = Log.e(tag, this)

fun String.logi(tag: String = TAG) = Log.i(tag, this)

fun loge(message: String) = Log.e(TAG, message)

fun Any?.toJson(): String = Gson().toJson(this)
