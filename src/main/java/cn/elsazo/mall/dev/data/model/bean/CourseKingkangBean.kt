/*
 * Holds one category record as plain nullable, mutable properties, with childCategoryList able to
 * take a value of any type.
 */
package cn.elsazo.mall.dev.data.model.bean

data class CourseKingkangBean(
    var categoryLevel: String?,
    var categoryName: String?,
    var childCategoryList: Any?,
    var createTime: String?,
    var id: String?,
    var isDeleted: Boolean?,
    var parentId: String?,
    var picturePath: String?,
    var sortNum: String?,
    var status: String?,
    var typeNum: String?,
    var updateTime: String?,
    var weight: String?
)
