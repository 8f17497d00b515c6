/*
 * Holds one search entry with its name, link, order and visible flag, all non-null, as a
 * Parcelable value.
 */
package cn.elsazo.mall.dev.data.model.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SearchResponse(var id: Int,
                          var link: String,
                          var name:String,
                          var order: Int,
                          var visible: Int
) : Parcelable
