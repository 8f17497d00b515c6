/*
 * Pairs a non-null Int id with a Boolean collect flag, both mutable.
 */
package cn.elsazo.mall.dev.data.model.bean

class CollectBus(var id:Int,var collect:Boolean)
