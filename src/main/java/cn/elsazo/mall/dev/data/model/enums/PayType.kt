/*
 * Payment channels, each with the lowercase code string it carries.
 */
package cn.elsazo.mall.dev.data.model.enums

enum class PayType(val type: String) {
    AliPay("alipay"),
    WeChatPay("wechat")
}
