/*
 * Fetches the user's withdrawal, account, order, profile, order-count and shop data from
 * apiService and exposes each result through its own LiveData or observable field for the UI to
 * observe. Each public method makes one request call whose success lambda stores the response, and
 * some failure lambdas write fallback values. mSelfInfo is shared by mallNumberInfo and
 * accountByType: each fills one field and republishes the same object through mSelfInfoLd. The
 * order of those two calls decides which fields are already set when an observer sees it.
 */
package cn.elsazo.mall.dev.viewmodel.request

import android.os.Looper

import androidx.lifecycle.MutableLiveData

import cn.elsazo.mall.dev.app.network.apiService
import cn.elsazo.mall.dev.data.model.bean.AccountBean
import cn.elsazo.mall.dev.data.model.bean.OaOrderCountBean
import cn.elsazo.mall.dev.data.model.bean.SelfInfo
import cn.elsazo.mall.dev.data.model.bean.ShopInfoBean
import cn.elsazo.mall.dev.data.model.bean.UserInfoEntity
import cn.elsazo.mall.dev.data.model.response.UserMallAccount
import cn.elsazo.mall.dev.data.model.response.UserMallOrderBean
import cn.elsazo.mall.dev.data.model.response.UserWithdraw
import cn.elsazo.mall.dev.util.AppInfoUtil

import java.util.HashMap

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.util.loge

class RequestMeMallViewModel : BaseViewModel() {

    val canWithDraw = StringObservableField()  //可提现

    var mallUseWithDraw=MutableLiveData<UserWithdraw>()

    var mallUseAccount = MutableLiveData<UserMallAccount>()

    var mAccountMoney = MutableLiveData<String>()

    var mMallOrder = MutableLiveData<UserMallOrderBean>()

    var mNumberInfo = MutableLiveData<UserInfoEntity>() // 个人信息实体

    var mSelfInfoLd = MutableLiveData<SelfInfo>() // 个人信息辅助实体

    /**
     * Starts with empty strings. Each response fills one field, and the same instance is
     * republished every time.
     */
    var mSelfInfo = SelfInfo("", "") // 个人信息辅助实体

    //订单各种状态数量实体
    var mOaOrderCountBean = MutableLiveData<OaOrderCountBean>()

    var mShopInfoBean = MutableLiveData<ShopInfoBean>()


    fun getUserWithdraw() {
        request({ apiService.mallUserWithdraw() }, {
            mallUseWithDraw.value = it
        }, {
            canWithDraw.set("错误")
            mallUseWithDraw.value= UserWithdraw("1","错误")
        })
    }

    //首页账户信息
    fun mallUserAccount() {
        request({ apiService.mallUserAccount() }, {
            mallUseAccount.value=it
            if (Looper.myLooper() == Looper.getMainLooper()) {
                //主线程
            } else {
            }
            // Only the totalAmt of the same response, for observers that need just the amount.
            mAccountMoney.value=it.totalAmt
        }, {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                //主线程
            } else {
            }
           "jfjasf".loge()
        })
    }

    fun mallUserOrder() {
        request({ apiService.mallUserOrder() }, {
            mMallOrder.value=it
        }, {
           "jfjasf".loge()
        })

    }


    fun mallNumberInfo() {
        request({
            apiService.mallNumberFind()
        }, {
            // postValue delivers later, so mNumberInfo observers may see this after the
            // mSelfInfoLd update below.
            mNumberInfo.postValue(it)
            mSelfInfo.level = it.level.toString()
            mSelfInfoLd.value = mSelfInfo
            val userInfoEntity = AppInfoUtil.getUser()
            // Keeps the stored isBindInvitationCode (0 when no user is stored) in place of the
            // server value before the stored user is replaced.
            it.isBindInvitationCode = userInfoEntity?.isBindInvitationCode?:0
            AppInfoUtil.setUser(it)
        }, {
        })
    }

    fun accountByType() {
        // The account type sent is the stored user level.
        val map = mapOf("accountType" to AppInfoUtil.getUserLevel())
        request({ apiService.getMyAccountByType(map) }, {
            // withdrewAmt takes the account's totalAmt.
            mSelfInfo.withdrewAmt = it.totalAmt
            mSelfInfoLd.value = mSelfInfo
        }, {
        })
    }

    fun getOaOrderCount(){
        request({
            apiService.getSalesOrderCount()
        },{
            mOaOrderCountBean.value = it
        }, {
        })
    }

    fun getShopInfo(storeCode:String?){
        request({
            val map = mapOf("storeCode" to "$storeCode")
            apiService.getShopInfo(map)
        },{
            mShopInfoBean.value = it
        }, {
            "e".loge()
        })
    }

    fun getIntegral(loginInfo: HashMap<String, String>){

    }

}
