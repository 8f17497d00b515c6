/*
 * Exposes meData, a LiveData holder for a LoginResult that observers of this view model can watch.
 */
package cn.elsazo.mall.dev.viewmodel.request

import androidx.lifecycle.MutableLiveData
import cn.elsazo.mall.dev.data.model.bean.LoginResult
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class RequestMe : BaseViewModel() {

    var meData: MutableLiveData<LoginResult> = MutableLiveData()

    /**
     * 获取积分
     */
    fun getIntegral(loginInfo: HashMap<String, String>) {
    }

}
