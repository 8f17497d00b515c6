/*
 * Pairs a MeItemType and a position with an untyped data payload.
 */
package cn.elsazo.mall.dev.data.model.bean

import cn.elsazo.mall.dev.data.model.enums.MeItemType

data class MeItemEntity(var itemType: MeItemType, var itemPosition: Int, var data: Any)
