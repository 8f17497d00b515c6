/*
 * Holds order counts and total amount as nullable strings, with per-status counts nested.
 */
package cn.elsazo.mall.dev.data.model.bean

data class OaOrderCountBean(
        var goodsCount: String?,//商品数量
        var orderStatusGroup: OrderStatusGroup?,//状态组
        var totalAmt: String? //总金额
)
