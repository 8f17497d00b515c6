package cn.elsazo.mall.dev.data.model.bean

/**
 * @title ShopInfoBean
 * 店铺信息
 */
data class ShopInfoBean(
    var attestStatus: String?,
    var attestType: String?,
    var deposit: String?,
    var fansNum: String?,
    var initItemWeight: String?,
    var isFocus: Boolean?,
    var isFood: Boolean?,
    var isInitWeight: Boolean?,
    var minimumDeposit: String?,
    var nameUpdateTimes: String?,
    var sales: String?,
    var shopLogo: String?,
    var shopName: String?,
    var status: String?,
    var storeCode: String?,
    var type: String?,
    var uid: String?,
    var updateLogoTime: String?,
)
