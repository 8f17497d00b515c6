/*
 * Submits an invite code for binding or fetches user info for an invite code, with each call
 * posting its ResultState to its own LiveData field.
 */
package cn.elsazo.mall.dev.viewmodel.request

import androidx.lifecycle.MutableLiveData
import cn.elsazo.mall.dev.app.network.apiService
import cn.elsazo.mall.dev.data.model.bean.UserInfoEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestInvite : BaseViewModel() {
    var resultStateAny = MutableLiveData<ResultState<Any>>()
    /**
     * Holds the UserInfoEntity found by getUserByInvite, while bindInvite reports only success or
     * failure through resultStateAny.
     */
    var resultUserInfo = MutableLiveData<ResultState<UserInfoEntity>>()
    fun bindInvite(code: String) {
        val map = HashMap<String, String>()
        map["inviteCode"] = code
        request(
            { apiService.bindInviteCode(map) },
            resultStateAny,
            true,
            "正在绑定..."
        )
    }
    fun getUserByInvite(code: String) {
        val map = HashMap<String, String>()
        map["inviteCode"] = code
        // Unlike bindInvite, this call passes no loading flag or message, so it uses request's
        // defaults.
        request(
            { apiService.getUserByInviteCode(map) },
            resultUserInfo
        )
    }
    data class BindRequestData(val inviteCode: String)

    data class GetUserByCodeRequestData(val inviteCode: String)
}
