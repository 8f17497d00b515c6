// Stand-in for the JetpackMvvm framework: answers from the cache when the network is down, and lets
// answers be cached for `day` days.
package me.hgj.jetpackmvvm.network.interceptor

import android.content.Context
import android.net.ConnectivityManager
import me.hgj.jetpackmvvm.base.appContext
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheInterceptor(private val day: Int = 7) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val online = (appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo?.isConnected == true
        val request = if (online) chain.request()
        else chain.request().newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        val response = chain.proceed(request)
        val cacheControl = if (online) "public, max-age=0" else "public, only-if-cached, max-stale=${day * 24 * 3600}"
        return response.newBuilder().removeHeader("Pragma").header("Cache-Control", cacheControl).build()
    }
}
