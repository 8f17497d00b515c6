package cn.elsazo.mall.dev.data.model.bean

//商品订单数量

data class OrderStatusGroup(
        var payCount: String?,//待发货数量
        var returnCount: String?,//售后数量
        var sentCount: String?,//待收货数量
        var waitPayCount: String?//待付款数量
)
