/*
 * Wraps a single mutable code string, which defaults to the literal shown when omitted.
 */
package cn.elsazo.mall.dev.data.model.bean

data class PhoneCodeEntity(var code: String = "code")
