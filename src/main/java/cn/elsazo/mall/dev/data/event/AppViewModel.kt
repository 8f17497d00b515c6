package cn.elsazo.mall.dev.data.event

import cn.elsazo.mall.dev.data.model.bean.UserInfoEntity
import cn.elsazo.mall.dev.util.AppInfoUtil
import com.tencent.mm.opensdk.modelbase.BaseResp
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/**
 * App-wide state, shared by every fragment through the application's view model store.
 */
class AppViewModel : BaseViewModel() {

    var appColor = EventLiveData<Int>()

    var userinfo = EventLiveData<UserInfoEntity>()

    //微信授权结果
    var wechatResp = EventLiveData<BaseResp>()

    /**
     * The stored user is read at creation, so observers see the login state without making a
     * request.
     */
    init {
        upUserInfo()
    }

    /**
     * Call this after the stored user changes. Observers get the new value, which may be null
     * after logout.
     */
    fun upUserInfo() {
        userinfo.value = AppInfoUtil.getUser()
    }
}
