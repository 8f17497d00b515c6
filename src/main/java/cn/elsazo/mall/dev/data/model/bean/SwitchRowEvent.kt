/*
 * Carries a single fixed isSales flag; as a plain class, instances compare by reference, not by
 * value.
 */
package cn.elsazo.mall.dev.data.model.bean

class SwitchRowEvent(val isSales: Boolean) {
}
