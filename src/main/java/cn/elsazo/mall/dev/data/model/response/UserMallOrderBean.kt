/*
 * Carries four nullable count strings for a user's mall orders and passes them through a Parcel in
 * one fixed field order.
 */
package cn.elsazo.mall.dev.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class UserMallOrderBean(
    var payCount: String?, var returnCount: String?, var sentCount: String?, var waitPayCount: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UserMallOrderBean> {
        /**
         * Reads the strings in the same order writeToParcel wrote them, and nulls survive the
         * round trip.
         */
        override fun createFromParcel(parcel: Parcel) = UserMallOrderBean(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<UserMallOrderBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This order must match the constructor arguments used in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(payCount)
        parcel.writeString(returnCount)
        parcel.writeString(sentCount)
        parcel.writeString(waitPayCount)
    }

    override fun describeContents(): Int {
        return 0
    }
}
