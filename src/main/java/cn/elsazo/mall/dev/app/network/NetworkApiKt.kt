@file:JvmName("NetworkApiKt")

package cn.elsazo.mall.dev.app.network

import kotlin.LazyThreadSafetyMode

/**
 * Built once, on first use. Keep the trailing "/" on the base URL; the system property mall.server
 * points the app at another server.
 */
val apiService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(ApiService::class.java, System.getProperty("mall.server", ApiService.SERVER_URL))
}
