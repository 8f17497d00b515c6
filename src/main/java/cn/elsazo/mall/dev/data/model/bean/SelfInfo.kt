/*
 * Holds a withdrawal amount and customer level, both kept as nullable strings.
 */
package cn.elsazo.mall.dev.data.model.bean

data class SelfInfo(
        var withdrewAmt: String?, //提现金额
        var level: String?//客户级别
)
