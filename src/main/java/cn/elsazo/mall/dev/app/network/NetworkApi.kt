/*
 * Supplies the OkHttp and Retrofit settings that BaseNetworkApi uses to build service interfaces,
 * and INSTANCE is the one shared object that apiService asks for ApiService. The client gets a 10
 * MB disk cache in the app cache directory, cookies kept across launches, three interceptors and
 * fixed timeouts. Retrofit gets Gson parsing and the coroutine call adapter.
 */
package cn.elsazo.mall.dev.app.network

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.network.BaseNetworkApi
import me.hgj.jetpackmvvm.network.CoroutineCallAdapterFactory
import me.hgj.jetpackmvvm.network.interceptor.CacheInterceptor
import me.hgj.jetpackmvvm.network.interceptor.logging.LogInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

class NetworkApi : BaseNetworkApi() {
    companion object {
        /**
         * The SYNCHRONIZED lazy makes concurrent first accesses share a single NetworkApi.
         */
        val INSTANCE: NetworkApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkApi()
        }
    }

    var httpRouter: Int = 0

    /**
     * Application interceptors run in the order they are added, so the headers are set first and
     * the log interceptor sees the request after both earlier interceptors.
     */
    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder.apply {
            //设置缓存配置 缓存最大10M
            cache(Cache(File(appContext.cacheDir, "cxk_cache"), 10 * 1024 * 1024))
            //添加cookies自动持久化
            this.cookieJar(cookieJar)
            //添加公共请求头
            addInterceptor(MyHeadInterceptor())
            //设置统一的请求缓存头拦截器
            addInterceptor(CacheInterceptor())
            //设置统一的日志拦截器
            addInterceptor(LogInterceptor())
            //设置请求超时配置
            connectTimeout(10L, TimeUnit.SECONDS)
            // A read or write times out after 5 s without progress, which is half the 10 s allowed
            // for connecting.
            readTimeout(5L, TimeUnit.SECONDS)
            writeTimeout(5L, TimeUnit.SECONDS)
        }
        return builder
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        builder.apply {
            //设置json转换器
            addConverterFactory(GsonConverterFactory.create())
            //添加返回值为协程的Call适配器
            addCallAdapterFactory(CoroutineCallAdapterFactory.create())
        }
        return builder
    }

    //cookie 持久化
    val cookieJar: PersistentCookieJar by lazy {
        // SetCookieCache holds cookies in memory and SharedPrefsCookiePersistor saves them to
        // SharedPreferences, so sessions survive restarts. The jar is built on first access.
        PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(appContext))
    }
}
