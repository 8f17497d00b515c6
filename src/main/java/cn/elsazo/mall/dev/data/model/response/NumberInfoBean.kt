/*
 * Holds one member's profile, store and amount data, with every field nullable and amounts kept as
 * Strings that need parsing before arithmetic. Being Parcelable lets it travel between Android
 * components in an Intent or Bundle.
 */
package cn.elsazo.mall.dev.data.model.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties only, writing and reading
 * them in declaration order.
 */
@Parcelize
data class NumberInfoBean(
        var accurateLevel: String?,
        var allAmt: String?,
        var allDealAmt: String?,
        var canHasShop: Boolean?,
        var city: String?,
        var country: String?,
        var createTime: String?,
        var directMembers: String?,

        var headImgUrl: String?,
        var id: Int?,
        var idCardNo: String?,
        var inviteCode: String?,
        var isEffective: Boolean?,
        var isSign: Int?,
        var level: String?,
        var levelDesc: String?,
        var memberName: String?,
        var mobile: String?,
        var monthAmt: String?,
        var province: String?,
        var realName: String?,
        var sex: String?,
        var storeCode: String?,
        var storeType: String?,
        var subscribe: Boolean?,
        var todayAmt: String?,
        var vipTime: String?

        ) : Parcelable
