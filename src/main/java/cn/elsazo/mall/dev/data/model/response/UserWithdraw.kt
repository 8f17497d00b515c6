/*
 * Carries two nullable strings and passes them through a Parcel, with times written first and
 * usableAmt second.
 */
package cn.elsazo.mall.dev.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class UserWithdraw(
    var times: String?, var usableAmt: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UserWithdraw> {
        /**
         * Reads the strings back in write order, so times comes first.
         */
        override fun createFromParcel(parcel: Parcel) = UserWithdraw(
            parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int): Array<UserWithdraw?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The write order must stay in step with createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(times)
        parcel.writeString(usableAmt)
    }

    override fun describeContents(): Int {
        return 0
    }
}
