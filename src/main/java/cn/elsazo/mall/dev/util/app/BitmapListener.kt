/*
 * Callback contract reporting either a failure or a success carrying a typed result.
 */
package cn.elsazo.mall.dev.util.app

interface BitmapListener<T> {
    /**
     * 请求失败回调
     */
    fun onFailure()

    /**
     * 请求成功回调
     */
    fun onSuccess(data : T)

}
