package cn.elsazo.mall.wxapi

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WXHelper {

    /** The app id that WeChat's open platform issues to the app. */
    const val APP_ID = "wx_app_id"

    lateinit var api: IWXAPI

    fun register(context: Context) {
        // The third argument, true, asks the SDK to check WeChat's signature.
        api = WXAPIFactory.createWXAPI(context, APP_ID, true)
        // The app id must be registered with WeChat before any sendReq.
        api.registerApp(APP_ID)
    }

    /** Asks WeChat for an auth code; its answer comes to WXEntryActivity. */
    fun loginWeixin() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "mall_login"
        api.sendReq(req)
    }
}
