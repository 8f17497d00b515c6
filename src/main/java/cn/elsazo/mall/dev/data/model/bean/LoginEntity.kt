/*
 * Pairs a login token with the user's UserInfoEntity; both are read-only.
 */
package cn.elsazo.mall.dev.data.model.bean

data class LoginEntity(val token: String, val user: UserInfoEntity)
