/*
 * Dispatches a payment by pay type. For WeChat Pay, the pay info is parsed from JSON into a prepay
 * object and passed, with the pay position and order number, to the WeChat entry activity. The
 * Alipay branch does nothing here.
 */
package cn.elsazo.mall.dev.util.app

import cn.elsazo.mall.dev.data.model.bean.WXPrepay
import cn.elsazo.mall.dev.data.model.enums.PayType
import cn.elsazo.mall.dev.util.ToastWXUtils
import cn.elsazo.mall.wxapi.WXPayEntryActivity
import com.blankj.utilcode.util.GsonUtils
import me.hgj.jetpackmvvm.util.LogUtils

object PayUtils {

    fun toPay(payInfo: String, pay_type: String, pay_pos: String, orderNo: String) {
        // A pay type that matches neither branch is ignored without any message.
        if (pay_type == PayType.AliPay.type) {//支付宝支付，此处不处理
        } else if (pay_type == PayType.WeChatPay.type) {//微信支付
            try {
                val prepay = GsonUtils.fromJson(payInfo,
                    WXPrepay::class.java)
                WXPayEntryActivity.weChatPay(prepay, pay_pos, orderNo)
            } catch (e: Exception) {
                // Errors from parsing or dispatch are logged and shown as a toast instead of being
                // thrown.
                LogUtils.debugInfo("解析 " + e.toString())
                ToastWXUtils.showCommonToast(e.toString())
            }
        }
    }

}
