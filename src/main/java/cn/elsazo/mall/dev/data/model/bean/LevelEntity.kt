/*
 * Holds a level's id, name, number, fee and exp text, with defaults such as level -1. It is a
 * Parcelable, so Android can pass it in a Parcel.
 */
package cn.elsazo.mall.dev.data.model.bean

import android.os.Parcel
import android.os.Parcelable

data class LevelEntity(var id: String = "", var name: String = "", var level: Int = -1, var fee: Double = 0.0, var exp: String = ""): Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeInt(level)
        dest.writeDouble(fee)
        dest.writeString(exp)
    }

    companion object CREATOR : Parcelable.Creator<LevelEntity> {
        /**
         * Reads the values in the exact order writeToParcel wrote them; a mismatch would shift the
         * fields.
         */
        override fun createFromParcel(parcel: Parcel): LevelEntity = LevelEntity(parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readDouble(), parcel.readString()!!)
        override fun newArray(size: Int): Array<LevelEntity?> = arrayOfNulls(size)
    }
}
