/*
 * Links a WeChat payment to its answer through two companion fields. weChatPay stores the pay
 * position and order number, then sends the request. When WeChat opens this activity with the
 * result, onResp reads both fields back and posts them to Flutter. The fields keep the values of
 * the latest weChatPay call.
 */
package cn.elsazo.mall.wxapi

import android.app.Activity
import android.os.Bundle
import cn.elsazo.mall.dev.data.model.bean.WXPrepay
import cn.elsazo.mall.dev.flutter.FlutterPageRouter
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * Sends pay and share requests to WeChat; WeChat opens this activity with the pay result, which goes
 * back to Flutter with the order it belongs to.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleIntent parses the intent WeChat started this activity with and calls onReq or
        // onResp on this handler.
        WXHelper.api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // Only pay answers are posted; any other response, such as a share result, just closes the
        // activity.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val success = resp.errCode == BaseResp.ErrCode.ERR_OK
            // A success posts "true", with errStr or "" when WeChat gives none.
            FlutterPageRouter.instance.postPayResult(success.toString(), resp.errStr ?: "", payPos, orderNo)
        }
        // Closes after any answer that reaches this handler.
        finish()
    }

    companion object {
        private var payPos = ""
        private var orderNo = ""

        fun weChatPay(prepay: WXPrepay, pay_pos: String, orderNo: String) {
            payPos = pay_pos
            this.orderNo = orderNo
            val req = PayReq()
            req.appId = prepay.appId
            req.partnerId = prepay.partnerId
            req.prepayId = prepay.prepayId
            req.nonceStr = prepay.nonceStr
            req.timeStamp = prepay.timeStamp
            // The package field takes this fixed value for WeChat's app pay; the other fields come
            // unchanged from the prepay.
            req.packageValue = "Sign=WXPay"
            req.sign = prepay.sign
            WXHelper.api.sendReq(req)
        }

        fun weChatShare(req: SendMessageToWX.Req) {
            WXHelper.api.sendReq(req)
        }
    }
}
