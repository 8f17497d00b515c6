/*
 * Holds a link identification, its URL and a title as nullable, mutable strings.
 */
package cn.elsazo.mall.dev.data.model.bean

data class H5UrlBean(
    var linkIdentification: String?,
    var linkUrl: String?,
    var title: String?
)
