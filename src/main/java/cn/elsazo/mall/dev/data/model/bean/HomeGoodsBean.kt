/*
 * Holds one page of Record items with paging counts and an orders list; every field is nullable
 * and mutable.
 */
package cn.elsazo.mall.dev.data.model.bean

data class HomeGoodsBean(
    var countId: Any?,
    var current: String?,
    var hitCount: Boolean?,
    var maxLimit: Any?,
    var optimizeCountSql: Boolean?,
    var orders: List<Any?>?,
    var pages: String?,
    var records: List<Record>?,
    var searchCount: Boolean?,
    var size: String?,
    var total: String?
)
