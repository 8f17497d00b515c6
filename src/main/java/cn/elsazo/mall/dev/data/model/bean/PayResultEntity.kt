/*
 * Carries a payment result flag and description, made Parcelable by @Parcelize for Bundle passing.
 */
package cn.elsazo.mall.dev.data.model.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PayResultEntity(val isSuccess: Boolean, val payDesc: String) : Parcelable
