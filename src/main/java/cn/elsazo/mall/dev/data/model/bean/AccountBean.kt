/*
 * Holds one account's amounts as strings, plus ids, type, deletion flag and timestamps; every
 * field is nullable and mutable.
 */
package cn.elsazo.mall.dev.data.model.bean

data class AccountBean (
        var createTime: String?,
        var frozenAmt: String?,
        var id: Int?,
        var isDeleted: Boolean?,
        var refundAmt: String?,
        var totalAmt: String?,
        var type: Int?,
        var uid: Int?,
        var unsettledAmt: String?,
        var updateTime: String?,
        var usableAmt: String?,
        var withdrewAmt: String?
)
