/*
 * Exposes one shared LocalDataManger, created under a lock on first access to instance.
 */
package cn.elsazo.mall.dev.data.repository.local

import kotlin.LazyThreadSafetyMode

class LocalDataManger {

    companion object {
        val instance: LocalDataManger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LocalDataManger()
        }
    }
}
