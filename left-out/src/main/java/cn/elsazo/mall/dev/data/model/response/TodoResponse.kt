/*
 * Holds one to-do item and lets it pass between Android components inside a Parcel. writeToParcel
 * writes the eleven fields in a fixed order, and CREATOR rebuilds the object by reading them back
 * in that same order. isDone decides completion from the status flag and, failing that, from a
 * parse of dateStr against the current time.
 */
package cn.elsazo.mall.dev.data.model.response

import android.os.Parcel
import android.os.Parcelable
import cn.elsazo.mall.dev.util.DatetimeUtil

/**
 * 待办事项
 */
data class TodoResponse(
    var completeDate: Long,
    var completeDateStr: String,
    var content: String,
    var date: Long,
    var dateStr: String,
    var id: Int,
    var priority: Int,
    var status: Int,
    var title: String,
    var type: Int,
    var userId: Int
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TodoResponse> {
        /**
         * Reads each value in the order and type that writeToParcel wrote it. Each string read
         * uses !!, so a null string in the parcel throws here instead of reaching the non-null
         * fields.
         */
        override fun createFromParcel(parcel: Parcel) = TodoResponse(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<TodoResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 根究完成时间（优化，如果完成时间大于当前时间，那么这个任务就没有结果，例如 晚上19点执行的一个任务 而 19点还没到，这种情况要显示成没有做完的）
     */
    fun isDone(): Boolean {
        // Status 1 short-circuits the check, so dateStr is parsed with DATE_PATTERN only for other
        // statuses; completeDate plays no part in the result.
        return status == 1 || DatetimeUtil.nows.time > DatetimeUtil.formatDate(DatetimeUtil.DATE_PATTERN, dateStr).time
    }

    /**
     * This order is the parcel layout that createFromParcel depends on, so adding, removing or
     * reordering a field must be done in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(completeDate)
        parcel.writeString(completeDateStr)
        parcel.writeString(content)
        parcel.writeLong(date)
        parcel.writeString(dateStr)
        parcel.writeInt(id)
        parcel.writeInt(priority)
        parcel.writeInt(status)
        parcel.writeString(title)
        parcel.writeInt(type)
        parcel.writeInt(userId)
    }

    override fun describeContents(): Int {
        return 0
    }
}
