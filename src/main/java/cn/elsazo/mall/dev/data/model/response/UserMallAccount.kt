/*
 * Carries six nullable string fields for a user's mall account and makes them Parcelable, writing
 * and reading them as strings in one fixed order.
 */
package cn.elsazo.mall.dev.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class UserMallAccount(
    var gourdSeed: String?,
    var oausableAmt: String?,
    var totalAmt: String?,
    var unsettledAmt: String?,
    var usableAmt: String?,
    var withdrewAmt: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UserMallAccount> {
        /**
         * No !! is needed because the fields are nullable, so a null written by writeString comes
         * back as null.
         */
        override fun createFromParcel(parcel: Parcel) = UserMallAccount(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<UserMallAccount?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A parcel stores no field names, so swapping two writes here would silently swap the values
     * on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gourdSeed)
        parcel.writeString(oausableAmt)
        parcel.writeString(totalAmt)
        parcel.writeString(unsettledAmt)
        parcel.writeString(usableAmt)
        parcel.writeString(withdrewAmt)
    }

    override fun describeContents(): Int {
        return 0
    }
}
