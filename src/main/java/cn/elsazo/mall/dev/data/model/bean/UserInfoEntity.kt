package cn.elsazo.mall.dev.data.model.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 用户信息
 *
 */
@Parcelize
data class UserInfoEntity(
    @SerializedName("accurateLevel") val accurateLevel: Int = 0,
    @SerializedName("city") val city: String = "",
    @SerializedName("province") val province: String = "",
    @SerializedName("country") val country: String = "",
    @SerializedName("headImgUrl") val headImgUrl: String = "",
    @SerializedName("id") val id: Int = 0,
    @SerializedName("inviteCode") val inviteCode: String = "",
    @SerializedName("level") val level: Int = 0,
    @SerializedName("levelDesc") val levelDesc: String = "",
    @SerializedName("memberName") val memberName: String = "",
    @SerializedName("mobile") val mobile: String = "",
    @SerializedName("sex") val sex: String = "",
    @SerializedName("storeCode") val storeCode: String = "",
    @SerializedName("subscribe") val subscribe: Boolean = false,
    @SerializedName("token") val token: String = "",
    @SerializedName("vipTime") val vipTime: String? = "",
    @SerializedName("isBindInvitationCode") var isBindInvitationCode: Int = 0
) : Parcelable
