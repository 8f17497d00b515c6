@file:JvmName("NetworkApiKt")

package cn.elsazo.mall.dev.app.network

import kotlin.LazyThreadSafetyMode

/**
 * Built once, on first use. Keep the trailing "/" on the base URL.
 */
val apiService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(ApiService::class.java, "https://api.mallservice.example/")
}
