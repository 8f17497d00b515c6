/*
 * Holds one user's profile; every field has a default, so it can be built with no arguments.
 */
package cn.elsazo.mall.dev.data.model.bean

data class StudentEntity(
    val avatar: String = "",
    val createdAt: String = "",
    val isVerified: Boolean = false,
    val nickname: String = "",
    val userId: Int = 0
)
