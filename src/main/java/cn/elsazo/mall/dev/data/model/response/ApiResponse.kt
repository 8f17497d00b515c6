package cn.elsazo.mall.dev.data.model.response

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * The envelope of every server answer; code 200 is success.
 */
data class ApiResponse<T>(val code: Int, val message: String?, val data: T) : BaseResponse<T>() {

    override fun isSucces() = code == 200

    override fun getResponseData() = data

    override fun getResponseCode() = code

    /**
     * A missing message becomes an empty string, so callers never get null.
     */
    override fun getResponseMsg() = message ?: ""
}
