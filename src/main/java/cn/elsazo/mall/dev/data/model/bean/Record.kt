package cn.elsazo.mall.dev.data.model.bean

//商品详情

data class Record(
        var fixedPrice: String?, //定价
        var id: Int?,//记录id
        var initialSales: Int?,//初始化销量
        var itemClassify: Int?,//商品分类
        var itemCode: String?,//商品编码
        var markPrice: String?,//市场价格
        var sales: Int?,//销量
        var storeCode: String?,//商户编码
        var thumbPath: String?,//封面图
        var title: String?,//商品名称
        var typeNum: String?//商品类型
)
