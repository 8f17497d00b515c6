package cn.elsazo.mall.wxapi

import android.app.Activity
import android.os.Bundle
import cn.elsazo.mall.dev.data.event.AppViewModel
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import me.hgj.jetpackmvvm.base.BaseApp

/**
 * WeChat opens this activity with its answer to a login request; the answer goes to
 * AppViewModel.wechatResp, which the WeChat login screen observes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleIntent parses WeChat's intent and calls onReq or onResp on this activity.
        WXHelper.api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    /**
     * The answer goes to the application-scoped model, so the login screen still gets it after
     * this activity finishes.
     */
    override fun onResp(resp: BaseResp) {
        (application as BaseApp).getAppViewModelProvider().get(AppViewModel::class.java).wechatResp.value = resp
        // The activity finishes once the answer is posted, so it never stays on screen.
        finish()
    }
}
