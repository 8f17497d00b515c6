/*
 * Sets up the process at launch: MMKV storage, FlutterBoost with a delegate for native routes, and
 * WeChat. Each url a Flutter page pushes reaches FlutterPageRouter with FlutterBoost's current
 * activity, and the engine callback sets up the router's channel.
 */
package cn.elsazo.mall.dev.app

import cn.elsazo.mall.dev.flutter.FlutterPageRouter
import cn.elsazo.mall.wxapi.WXHelper
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.tencent.mmkv.MMKV
import me.hgj.jetpackmvvm.base.BaseApp

class App : BaseApp() {

    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        // Urls that a Flutter page opens natively go to the router: native methods and native pages.
        FlutterBoost.instance().setup(this, object : FlutterBoostDelegate {
            override fun pushNativeRoute(pageName: String, arguments: Map<String, Any>?) {
                val context = FlutterBoost.instance().currentActivity()
                if (pageName.startsWith("native_method")) {
                    FlutterPageRouter.instance.openMethodByUrl(context, pageName, arguments)
                } else {
                    FlutterPageRouter.instance.openPageByUrl(context, pageName, arguments)
                }
            }
        }) { engine -> FlutterPageRouter.instance.initChannel(this, engine) }
        // This creates WXHelper.api, which the WeChat entry activities use, so it has to run
        // before any WeChat call.
        WXHelper.register(this)
    }
}
