/*
 * Sends login-related requests through apiService and posts each outcome into one shared LiveData.
 * Phone login and phone binding both send a mobile number plus a verification code and show a
 * loading dialog. WeChat login sends only the authorization code and uses the request defaults.
 */
package cn.elsazo.mall.dev.viewmodel.request

import androidx.lifecycle.MutableLiveData
import cn.elsazo.mall.dev.app.network.apiService
import cn.elsazo.mall.dev.data.model.bean.UserInfoEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestLogin : BaseViewModel() {

    /**
     * All three requests write here, so an observer can't tell which call produced a given state.
     */
    var loginResult = MutableLiveData<ResultState<UserInfoEntity>>()

    fun loginReq(username: String, code: String) {
        val loginData: Map<String, String> = mapOf(
            "mobile" to username,
            "verificationCode" to code
        )
        // The true flag together with the message asks request to show a loading dialog while the
        // call runs.
        request(
            { apiService.login(loginData) },
            loginResult,
            true,
            "正在登录中..."
        )
    }

    fun bindPhone(mobile: String, code: String) {
        val data: Map<String, String> = mapOf(
            "mobile" to mobile,
            "verificationCode" to code
        )
        request(
            { apiService.bindMobile(data) },
            loginResult,
            true,
            "正在登录中..."
        )
    }

    fun loginByWechat(code: String) {
        val data: Map<String, String> = mapOf(
            "code" to code
        )
        // Dialog flag and loading message keep their defaults
        request(
            { apiService.wechatAuth(data) },
            loginResult
        )
    }

    data class LoginRequestData(
        val mobile: String,
        val verificationCode: String,
        val type: String = "20"
    )

    data class LoginRequestWechat(
        val code: String,
        val type: String = "20"
    )

}
