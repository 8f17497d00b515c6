/*
 * Holds one goods record as a plain mutable value whose properties are all nullable, so a partly
 * filled record can still be built.
 */
package cn.elsazo.mall.dev.data.model.bean

/**
 * Each property is a constructor parameter with no default, so every one must be passed, even as
 * null. Prices, counts and weights are strings, and the three list-like fields are typed Any?, so
 * callers must check and cast them before use. The generated equals, hashCode and copy cover every
 * property.
 */
data class WellChoiceGoodsBean(
    var categoryId: String?,
    var categoryName: String?,
    var collectFlag: Boolean?,
    var commission: String?,
    var deliveryFee: String?,
    var fixedPrice: String?,
    var headPath: String?,
    var id: String?,
    var initialSales: String?,
    var itemClassify: String?,
    var itemCode: String?,
    var itemDesc: String?,
    var itemRange: String?,
    var mallItemMediaCatalogDTOList: Any?,
    var mallItemPictureBannerList: Any?,
    var mallItemPictureDTOList: Any?,
    var mallStoreVo: String?,
    var markPrice: String?,
    var needExpress: Boolean?,
    var orderCount: String?,
    var orderNo: String?,
    var orderWeight: String?,
    var packageSaleId: String?,
    var payFlag: String?,
    var pictureCount: String?,
    var sales: String?,
    var sellFee: String?,
    var status: String?,
    var stock: String?,
    var storeCode: String?,
    var thumbPath: String?,
    var title: String?,
    var typeNum: String?,
    var userLevel: String?,
    var weight: String?
)
