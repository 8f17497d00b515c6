/*
 * Groups six required, mutable string fields into one value-compared record.
 */
package cn.elsazo.mall.dev.data.model.bean

data class WXPrepay (
    var appId : String,
    var nonceStr : String,
    var prepayId : String,
    var partnerId : String,
    var sign : String,
    var timeStamp : String
)
