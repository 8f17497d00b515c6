/*
 * Holds one page of CourseBean records with its paging counts; every field is nullable, so any may
 * be absent.
 */
package cn.elsazo.mall.dev.data.model.bean

data class HomeCourseBean(
    var countId: Any?,
    var current: String?,
    var hitCount: Boolean?,
    var maxLimit: Any?,
    var optimizeCountSql: Boolean?,
    var pages: String?,
    var records: List<CourseBean>?,
    var searchCount: Boolean?,
    var size: String?,
    var total: String?
)
