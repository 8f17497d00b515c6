/*
 * Stamps every outgoing request with the same set of client headers (accept type, device and OS
 * details, auth token, platform tag, report time and app version), then passes the rebuilt request
 * down the chain.
 */
package cn.elsazo.mall.dev.app.network

import android.os.Build
import cn.elsazo.mall.dev.util.AppInfoUtil
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.TimeUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class MyHeadInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // newBuilder keeps the original request's headers, and addHeader appends, so a header the
        // request already carries is sent twice rather than replaced.
        val builder = chain.request().newBuilder()
        builder.addHeader("Accept", "application/json").build()
        builder.addHeader("deviceType", "Android").build()
        builder.addHeader("deviceId", DeviceUtils.getAndroidID()).build()
        builder.addHeader("osType", Build.BRAND).build()
        builder.addHeader("osVersion", Build.VERSION.RELEASE).build()
        builder.addHeader("Authorization", AppInfoUtil.getToken()).build()
        builder.addHeader("appPlat", "unknow").build()
        builder.addHeader("rptTime", TimeUtils.getNowString()).build()
        builder.addHeader("version", "1.1.1").build()


        return chain.proceed(builder.build())
    }

}
