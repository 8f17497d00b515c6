/*
 * Exercises the native routes Flutter asks for through FlutterBoost. flutterAsks starts a
 * FlutterBoostActivity and then pushes a native_method route with its params. The pay tests hand
 * WeChat's answer to WXPayEntryActivity and read what went back on the mix.native.flutter channel.
 * The share tests first watch the WeChat SDK's log, then replace WXHelper.api with a Proxy that
 * records every sendReq.
 */
package cn.elsazo.mall

import cn.elsazo.mall.dev.data.model.enums.PayType
import cn.elsazo.mall.dev.data.model.enums.ShareType
import cn.elsazo.mall.wxapi.WXHelper
import cn.elsazo.mall.wxapi.WXPayEntryActivity
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class PayShareTest {

    private fun flutterAsks(method: String, params: Map<String, Any>) {
        // The activity is set up before the route is pushed, so FlutterBoost has an engine whose
        // channel flutterChannel can read.
        Robolectric.buildActivity(FlutterBoostActivity::class.java).setup()
        FlutterBoost.instance().pushNativeRoute(method, params)
    }

    @Test
    fun weChatPayResultGoesBackToFlutterWithItsOrder() {
        val prepay = """{"appId":"wx_app_id","nonceStr":"n1","prepayId":"wx201","partnerId":"p1","sign":"s1","timeStamp":"1700000000"}"""
        // pay_pos and orderNo are passed along so the result sent back to Flutter can be matched
        // to this order.
        flutterAsks("native_method://to_pay", mapOf("pay_info" to prepay, "pay_type" to PayType.WeChatPay.type, "pay_pos" to "order_list", "orderNo" to "NO1001"))
        // WeChat answers the pay request.
        val resp = PayResp().also { it.errCode = BaseResp.ErrCode.ERR_OK }
        // create() is enough to get an activity whose onResp can be called directly with the
        // response.
        Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get().onResp(resp)
        // ERR_OK comes back as success "true" with an empty message, both values sent as strings.
        assertEquals(
            "flutter://result_pay_complete" to mapOf("success" to "true", "msg" to "", "pay_pos" to "order_list", "orderNo" to "NO1001"),
            flutterChannel().invoked.last()
        )
    }

    @Test
    fun malformedPayInfoToasts() {
        flutterAsks("native_method://to_pay", mapOf("pay_info" to "{not json", "pay_type" to PayType.WeChatPay.type, "pay_pos" to "", "orderNo" to ""))
        // The parse failure of the pay info is caught and shown as a toast that names the
        // exception.
        assertTrue(latestToast()!!.contains("JsonSyntaxException"))
    }

    @Test
    fun shareSendsTheLinkToWeChat() {
        val link = mapOf("share_type" to ShareType.SHARE_CIRCLE.type,
            "share_title" to "每日坚果", "share_text" to "好吃", "share_url" to "https://h5.mallservice.example/G1001", "share_good_image" to "")
        // This first request sends share_poster_image as empty; the second request leaves the key
        // out altogether.
        flutterAsks("native_method://to_share", link + ("share_poster_image" to ""))
        // The WeChat SDK got the request; with no WeChat app here it goes nowhere.
        waitFor("the share request") {
            // The SDK's log line shows that sendReq was reached, even though no WeChat app is
            // present to receive it.
            ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").any { it.msg.startsWith("sendReq") }
        }

        // Without a poster image it is the link that goes to WeChat, too.
        val sent = ArrayList<BaseReq>()
        // The proxy records the argument of each sendReq and answers false to every call; the
        // replaced api stays in WXHelper after this test.
        WXHelper.api = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, method, args ->
            if (method.name == "sendReq") sent.add(args[0] as BaseReq)
            false
        } as IWXAPI
        flutterAsks("native_method://to_share", link)
        waitFor("the share request") { sent.isNotEmpty() }
        // single() also checks that exactly one request went out.
        val page = (sent.single() as SendMessageToWX.Req).message.mediaObject as WXWebpageObject
        assertEquals("https://h5.mallservice.example/G1001", page.webpageUrl)
    }
}
