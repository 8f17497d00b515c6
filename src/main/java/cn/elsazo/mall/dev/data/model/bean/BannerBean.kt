/*
 * Holds one banner's text, image, link and jump fields, all nullable strings.
 */
package cn.elsazo.mall.dev.data.model.bean

data class BannerBean (
    var des: String? ,
    var imgUrl: String? ,
    var link: String? ,
    var title: String? ,
    var jumpType : String? ,
    var storeCode : String? ,
    var itemCode  : String?
)
