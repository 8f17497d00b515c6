/*
 * Holds one category record whose string properties default to empty strings and isDeleted to
 * false, so that it can be passed inside an Android Parcel. writeToParcel writes all thirteen
 * fields in declaration order, and CREATOR reads them back in that same order, so any change to
 * the fields must be made in both places. isDeleted takes two ints when it is set and one int when
 * it is null.
 */
package cn.elsazo.mall.dev.data.model.bean

import android.os.Parcel
import android.os.Parcelable

data class HomeCategoryBean(
    var categoryLevel: String? = "",
    var categoryName: String? = "",
    var childCategoryList: String? = "",
    var createTime: String? = "",
    var id: String? = "",
    var isDeleted: Boolean? = false,
    var parentId: String? = "",
    var picturePath: String? = "",
    var sortNum: String? = "",
    var status: String? = "",
    var typeNum: String? = "",
    var updateTime: String? = "",
    var weight: String? = ""
) : Parcelable {

    /**
     * Returning 0 declares that no file descriptors are among the written values.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(categoryLevel)
        dest.writeString(categoryName)
        dest.writeString(childCategoryList)
        dest.writeString(createTime)
        dest.writeString(id)
        // A presence marker precedes the value so that null survives the round trip
        val deleted = isDeleted
        if (deleted != null) {
            dest.writeInt(1)
            dest.writeInt(if (deleted) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(parentId)
        dest.writeString(picturePath)
        dest.writeString(sortNum)
        dest.writeString(status)
        dest.writeString(typeNum)
        dest.writeString(updateTime)
        dest.writeString(weight)
    }

    class Creator : Parcelable.Creator<HomeCategoryBean> {
        override fun createFromParcel(source: Parcel): HomeCategoryBean {
            // Arguments are read in the order they were written. For isDeleted, a first int of 0
            // gives null; otherwise the second int gives the value, so the ints 1, 0 give false.
            return HomeCategoryBean(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() != 0) source.readInt() != 0 else null,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<HomeCategoryBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable machinery
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HomeCategoryBean> = Creator()
    }
}
