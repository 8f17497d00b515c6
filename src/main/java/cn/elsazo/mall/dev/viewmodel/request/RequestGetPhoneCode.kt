/*
 * Requests a phone verification code and posts the call's loading, success or error ResultState to
 * getPhoneCodeResult, which observers of this view model read.
 */
package cn.elsazo.mall.dev.viewmodel.request

import androidx.lifecycle.MutableLiveData
import cn.elsazo.mall.dev.app.network.apiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestGetPhoneCode : BaseViewModel() {
    var getPhoneCodeResult = MutableLiveData<ResultState<Any>>()

    data class GetPhoneCodeRequestData(
        val mobile: String,
        val type: String
    )

    fun getLoginPhoneCode(mobile: String, isBind: Boolean) {
        val map = mapOf(
            "mobile" to mobile,
            "type" to (if (isBind) "2" else "1")
        )
        // The true flag and the text ask request to show a loading dialog while the call runs.
        request(
            { apiService.getPhoneCode(map) },
            getPhoneCodeResult, true,
            "正在获取验证码..."
        )
    }
}
