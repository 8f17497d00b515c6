// Stand-in for PersistentCookieJar's persistor: cookies in SharedPreferences, in Set-Cookie form.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl

class SharedPrefsCookiePersistor(context: Context) {

    private val prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    private fun url(cookie: Cookie) = "${if (cookie.secure) "https" else "http"}://${cookie.domain}${cookie.path}"

    private fun key(cookie: Cookie) = "${url(cookie)}|${cookie.name}"

    fun loadAll(): List<Cookie> = prefs.all.mapNotNull { (key, value) ->
        Cookie.parse(key.substringBeforeLast('|').toHttpUrl(), value as String)
    }

    fun saveAll(cookies: Collection<Cookie>) {
        // The library stores hex-encoded serialized cookies instead, so its saved values do not
        // load here.
        prefs.edit().apply { cookies.forEach { putString(key(it), it.toString()) } }.apply()
    }

    fun removeAll(cookies: Collection<Cookie>) {
        prefs.edit().apply { cookies.forEach { remove(key(it)) } }.apply()
    }
}
