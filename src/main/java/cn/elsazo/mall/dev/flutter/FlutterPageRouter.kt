/*
 * Bridges a Flutter module run through FlutterBoost and the native Android app in both directions.
 * One shared router instance takes Flutter's requests to open native screens or run native actions
 * such as clearing the image cache, logging out, paying and sharing. Each such call stores its
 * params and the application context, and returns false only if the work threw. initChannel builds
 * the method channel on an engine's messenger and answers Flutter's queries for user data, token,
 * level and server environment. It must run before postPayResult, flutterInitInfo or refreshToken
 * can reach Flutter; until then those calls send nothing. The to... helpers open Flutter pages by
 * route string with an argument map.
 */
package cn.elsazo.mall.dev.flutter

import android.app.Application
import android.app.NativeActivity
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import cn.elsazo.mall.R
import cn.elsazo.mall.dev.app.network.NetworkApi
import cn.elsazo.mall.dev.data.model.bean.SwitchRowEvent
import cn.elsazo.mall.dev.ui.activity.LoginActivity
import cn.elsazo.mall.dev.ui.activity.MainActivity
import cn.elsazo.mall.dev.util.AppInfoUtil
import cn.elsazo.mall.dev.util.ToastWXUtils
import cn.elsazo.mall.dev.util.app.PayUtils
import cn.elsazo.mall.dev.util.app.ShareUtils

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.idlefish.flutterboost.FlutterBoost

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.loge
import me.hgj.jetpackmvvm.ext.util.logi
import me.hgj.jetpackmvvm.ext.util.toJson
import me.hgj.jetpackmvvm.navigation.NavHostFragment

import org.greenrobot.eventbus.EventBus

import java.util.HashMap

/**
 * flutter 页面路由
 */
class FlutterPageRouter private constructor() {

    /**
     * Params of the most recent openMethodByUrl or openPageByUrl call, replaced on every call and
     * null when that call passed none.
     */
    private var mCurrUrlParams: Map<String, Any>? = null
    /**
     * Only the application context of the last call is kept, so no finished Activity stays
     * referenced by the singleton.
     */
    private var mContext: Context? = null

    /**
     * Runs the native action named by pageName inside runCatching, so any exception thrown by the
     * action turns into a false result. A name that matches no branch does nothing and still
     * returns true.
     */
    fun openMethodByUrl(context: Context, pageName:String, params: Map<String, Any>?):Boolean{
        mCurrUrlParams = params
        mContext = context.applicationContext
        val result = runCatching {
            when (pageName) {

                FlutterKey.NativeMethodType.ACTION_CACHE -> {
                    //清理缓存
                    Glide.get(context).clearMemory()
                    ToastUtils.showShort("清理成功")
                }

                FlutterKey.NativeMethodType.ACTION_LOGOUT -> {
                    // Logout order: the SwitchRowEvent(false) broadcast and the reset showedTreaty
                    // flag come before AppInfoUtil.logout, then MainActivity is started with index
                    // "0" as a string extra.
                    EventBus.getDefault().post(SwitchRowEvent(false))
                    SPUtils.getInstance().put("showedTreaty",false)
                    AppInfoUtil.logout()
                    // The intent is built from FlutterBoost's current activity rather than the
                    // passed context, so it starts from whichever screen is on top.
                    val intent = Intent(FlutterBoost.instance().currentActivity(), MainActivity::class.java)
                    intent.putExtra("index", "0")
                    FlutterBoost.instance().currentActivity().startActivity(intent )
                }


                FlutterKey.NativeMethodType.ACTION_TO_PAY -> {
                    // Kotlin's toString on a missing key or null value yields the text "null", so
                    // PayUtils receives "null" rather than a null reference for any absent field.
                    PayUtils.toPay(params?.get("pay_info").toString(), params?.get("pay_type").toString(), params?.get("pay_pos").toString(), params?.get("orderNo").toString())
                }

                FlutterKey.NativeMethodType.ACTION_TO_SHARE -> {
                    //分享类型
                    val type: String = params?.get("share_type").toString()

                    // Every share param is logged at error level before the share kind is chosen.
                    params?.entries?.forEach {
                        "分享内容key=${it.key} || value = ${it.value}".loge()
                    }
                    // The poster image decides the kind of share: a missing, null or empty one
                    // takes the link share.
                    if (TextUtils.isEmpty(params?.get("share_poster_image")?.toString())) {
                        ShareUtils.shareUrl(
                                context,
                                params?.get("share_title").toString(),
                                params?.get("share_text").toString(),
                                params?.get("share_url").toString(),
                                params?.get("share_good_image").toString(),type)
                        // Returning here skips shareImage; the link share ends the lambda with
                        // true on its own.
                        return@runCatching true

                    }
                    // Only a non-empty poster image reaches this point, and only it, plus the
                    // type, is passed on.
                    ShareUtils.shareImage(
                            context,
                            params?.get("share_poster_image").toString(),type)



                }
            }
            // Reached after the cache, logout, pay and image-share branches and after an unmatched
            // name alike.
            true
        }

        // Any exception caught by runCatching becomes false; Flutter cannot tell which step
        // failed.
        return result.getOrElse { false }
    }

    /**
     * Logs the route and the params serialized by Gson, then stores them like openMethodByUrl
     * does.
     */
    fun openPageByUrl(context: Context, pageName: String, params: Map<String, Any>?): Boolean {
        "Flutter_openPageByUrl url: ${pageName}, params: ${Gson().toJson(params)}".logi()
        mCurrUrlParams = params
        mContext = context.applicationContext
        val result = runCatching {
            // Only names starting with "native_page" open anything; every other name skips the
            // when and returns true.
            if (pageName.startsWith("native_page")) {
                when (pageName) {
                    FlutterKey.NativePageType.NativeLogin -> {
                        // Login is the one branch that starts from the passed context instead of
                        // FlutterBoost's current activity.
                        LoginActivity.toLogin(context)
                    }
                    FlutterKey.NativePageType.NativeMain -> {
                        //返回首页
                        val intent = Intent(FlutterBoost.instance().currentActivity(), MainActivity::class.java)
                        // Each param value is turned into a string extra, so {"index" to 0}
                        // reaches MainActivity as the extra "index" = "0".
                        params?.entries?.forEach {
                            intent.putExtra(it.key,it.value.toString())
                        }
                        FlutterBoost.instance().currentActivity().startActivity(intent)
                    }
                    else -> {
                        // Any other native_page name opens a bare NativeActivity; login and
                        // home_main open only their own screen.
                        val intent = Intent(FlutterBoost.instance().currentActivity(), NativeActivity::class.java)
                        FlutterBoost.instance().currentActivity().startActivity(intent)
                    }
                }
            }
            // Returned for every handled or ignored name unless a step threw.
            true
        }

        return result.getOrElse { false }
    }

    /**
     * Finds the NavHostFragment in R.id.host_fragment and returns its first child. The result is
     * null when the host is absent, and fragments.get(0) throws when the host has no children.
     */
    private fun getCurrentFragment(activity: FragmentActivity): Fragment? {
        val currentFragment =
                activity.supportFragmentManager.findFragmentById(R.id.host_fragment)
                        as NavHostFragment?
        return currentFragment?.childFragmentManager?.fragments?.get(0)
    }

    /**
     * Navigates with the login action from the current child fragment; it does nothing when no
     * fragment is found.
     */
    private fun toLoginFragment(activity: FragmentActivity){
        val fragment = getCurrentFragment(activity)
        fragment?.nav()?.navigateAction(R.id.action_to_loginFragment)
    }

    /**
     * CHANNEL is read when initChannel runs, so it must be set before that call to take effect.
     */
    companion object {
        /**
         * These are var, so reassigning CHANNEL after initChannel does not change the channel
         * already built.
         */
        var CHANNEL = "mix.native.flutter"
        var FLUTTER_WEBVIEW_PLUGIN = "flutter_webview_plugin"
        /**
         * JvmField exposes instance as a static field to Java; it and getInstance return the same
         * object built by SingletonHolder.
         */
        @JvmField
        val instance = SingletonHolder.holder

        fun getInstance() = instance
    }

    /**
     * The holder object is initialized by the JVM on first access, which creates the single router
     * lazily and once.
     */
    private object SingletonHolder {
        val holder = FlutterPageRouter()
    }

    /**
     * Route strings passed to FlutterBoost.open by the to... helpers below; RESULT_PAGE_ names are
     * used as routes too.
     */
    interface FlutterType {
        companion object {
           //flutter 跳转webview
            const val FLUTTER_PAGE_WEBVIEW = "flutter://webview"
            //flutter 跳转商品详情
            const val FLUTTER_PAGE_GOODS_DETAIL = "flutter://goods_detail"
            //flutter 跳转设置
            const val FLUTTER_PAGE_SETTING = "flutter://set_home"
            //flutter 跳转分类二级列表
            const val FLUTTER_PAGE_SHOP_CATEGORY_GOODS = "flutter://shop_category_goods"
            //flutter 跳转分类一级
            const val FLUTTER_PAGE_CATEGORY_HOME = "flutter://category_home"
            //flutter 跳转课程单级别列表
            const val FLUTTER_PAGE_COURST_LIST="flutter://course_single_list"
            //flutter 跳转我的课程
            const val FLUTTER_PAGE_MY_COURSE="flutter://my_course"
            //flutter 跳转银行卡管理
            const val FLUTTER_PAGE_BANK="flutter://bank_manager"
            //flutter跳转 我的收益
            const val FLUTTER_PAGE_SHOUYI="flutter://shouyi"

            //flutter 跳转客服
            const val FLUTTER_PAGE_CUSTOMER_SERVICE = "flutter://customer_service"

            //flutter 跳转我的订单
            const val FLUTTER_PAGE_USER_ORDER = "flutter://user_order"

            //flutter 跳转消息中心
            const val FLUTTER_MESSAGE_CENTER ="flutter://messageCenter"

            //flutter 跳转 我的钱包
            const val FLUTTER_MY_WALLET ="flutter://myWallet"

            const val FLUTTER_PAGE_STORE_HOME="flutter://store/home"

            const val FLUTTER_PAGE_STORE_MAIN = "flutter://store_main"

            const val FLUTTER_PAGE_STORE_MAIN_PAGE="flutter://store_main_page"



            const val FLUTTER_PAGE_STORE_CARD="flutter://store_card"

            /** 进入设置店铺首页*/
            const val  RESULT_PAGE_SET_STORE=  "flutter://store_set_page"
            //跳转到上传商品
            const val RESULT_PAGE_UPLOAD_GOODS="flutter://upload_goods"

            //跳转到回仓地址管理
            const val FLUTTER_SHOP_ADDRESS_MANAGE="flutter://shop_address_manage"
        }
    }

    /**
     * Null until initChannel runs; each later initChannel call replaces it, so pushes go to the
     * engine set last.
     */
    private var methodChannel:MethodChannel?=null

    /**
     * Every answered query replies with a one-entry map keyed by the same method name as the
     * request, for example {TYPE_NF_IS_MIX: "true"}.
     */
    fun initChannel(app:Application, engine: FlutterEngine) {
        methodChannel = MethodChannel(engine.dartExecutor.binaryMessenger, CHANNEL)

        methodChannel!!.setMethodCallHandler { call, result ->
            call.method.loge("FlutterPageRouter")
            when (call.method) {
                FlutterKey.NativeInfoType.TYPE_NF_USER_INFO_JSON -> { //获取用户信息
                    // The user object is serialized to a JSON string before it crosses the
                    // channel.
                    result.success(mapOf(FlutterKey.NativeInfoType.TYPE_NF_USER_INFO_JSON to AppInfoUtil.getUser().toJson()))
                }
                FlutterKey.NativeInfoType.TYPE_NF_USER_ID -> {
                }
                FlutterKey.NativeInfoType.TYPE_NF_IS_MIX->{ //配置环境模式
                    result.success(mapOf(FlutterKey.NativeInfoType.TYPE_NF_IS_MIX to "true"))
                }
                FlutterKey.NativeInfoType.TYPE_NF_USER_TOKEN->{ //获取flutter用户Token
                    val token = AppInfoUtil.getToken()

                    // A null token is sent as an empty string, so Flutter always gets a string.
                    result.success(mapOf(FlutterKey.NativeInfoType.TYPE_NF_USER_TOKEN to (token?:"")))
                }
                FlutterKey.NativeInfoType.TYPE_NF_PUTAWAY -> { //获取是否开启上下架功能
                    // Always answers "1" whatever the user or environment.
                    result.success(mapOf(FlutterKey.NativeInfoType.TYPE_NF_PUTAWAY to "1"))
                }
                FlutterKey.NativeInfoType.TYPE_NF_USER_LEVEL -> { //获取用户等级
                    result.success(mapOf(FlutterKey.NativeInfoType.TYPE_NF_USER_LEVEL to AppInfoUtil.getUserLevel()))
                }
                FlutterKey.NativeInfoType.TYPE_NF_SERVER_ENV->{
                    // Maps httpRouter to a string: 1 gives "1", 2 gives "2", and any other value,
                    // for example 3, gives "0".
                    when(NetworkApi.INSTANCE.httpRouter){
                        1->{
                            result.success(mapOf(FlutterKey.NativeInfoType.TYPE_NF_SERVER_ENV to "1"))
                        }
                        2->{
                            result.success(mapOf(FlutterKey.NativeInfoType.TYPE_NF_SERVER_ENV to "2"))
                        }
                        else->{
                            result.success(mapOf(FlutterKey.NativeInfoType.TYPE_NF_SERVER_ENV to "0"))
                        }
                    }

                }
                else -> {
                    // Unknown method names only show a native toast.
                    ToastWXUtils.showCommonToast("没有找到对应的本地方法")
                }
            }
        }
    }

    fun toOrderPage(context: Context,index:Int?=0,userType:String="0"){
        // index defaults to 0 and userType to "0"; the context argument is not used to open the
        // page.
        FlutterBoost.instance().open(FlutterType.FLUTTER_PAGE_USER_ORDER, mapOf("index" to index, "userType" to userType))
    }
    //回传支付结果
    fun postPayResult(result:String,msg:String,pay_pos:String,orderNo:String){
        // An empty result string sends nothing. Otherwise the four values go to Flutter under the
        // keys success, msg, pay_pos and orderNo.
        if (!TextUtils.isEmpty(result)){
            "1支付结果${result}${msg}".loge("PayResultEntity")
            val data = HashMap<String,String>()
            data["success"] = result
            data["msg"] = msg
            data["pay_pos"] = pay_pos
            data["orderNo"] = orderNo
            methodChannel?.invokeMethod(FlutterKey.FlutterPostResult.RESULT_POST_PAY, data)
        }
    }


    fun flutterInitInfo(){
      val data = HashMap<String,Any>()
      // Sends an empty map; only the method name carries meaning.
      methodChannel?.invokeMethod(FlutterKey.FlutterPostResult.RESULT_POST_INIT, data)
    }

    fun toGoodsDetailPage(itemCode:String?,storeCode:String?,typeNum:String?){
        // Null codes are passed as null map values, unlike toWebView, which replaces them.
        FlutterBoost.instance().open(FlutterType.FLUTTER_PAGE_GOODS_DETAIL, mapOf("itemCode" to itemCode, "storeCode" to storeCode,"typeNum" to typeNum))
    }

    fun toSetPage(context: Context){
        FlutterBoost.instance().open(FlutterType.FLUTTER_PAGE_SETTING,mapOf("userFromPage" to "buyer"))
    }
    fun toCategoryHome(){
        FlutterBoost.instance().open(FlutterType.FLUTTER_PAGE_CATEGORY_HOME, mapOf())
    }

    fun toShopSingle(categoryId:Int,typeNum: Int,typeName:String){
        FlutterBoost.instance().open(FlutterType.FLUTTER_PAGE_SHOP_CATEGORY_GOODS, mapOf("categoryId" to categoryId, "typeNum" to typeNum,"typeName" to typeName))
    }

    fun toWebView(title:String?="", url:String?="",type:String?="" ){
        // Null arguments become empty strings, and type travels under the key enumType.
        FlutterBoost.instance().open(FlutterType.FLUTTER_PAGE_WEBVIEW, mapOf("title" to (title?:""), "url" to (url?:""),"enumType" to (type?:"")))
    }

    fun toCourseList(typeNum:String?,typeName:String?,categoryId:String?){
        // Each null argument becomes an empty string, so the course list always gets three
        // strings.
        FlutterBoost.instance().open(FlutterType.FLUTTER_PAGE_COURST_LIST, mapOf("typeNum" to (typeNum?:""), "typeName" to (typeName?:""),"categoryId" to (categoryId?:"")))
    }

    fun toMyEarn(memberId:String?){
        // A null memberId is sent as an empty string.
        FlutterBoost.instance().open(FlutterType.FLUTTER_PAGE_SHOUYI, mapOf("memberId" to (memberId?:"")))
    }

    fun toMyCourse(){
        FlutterBoost.instance().open(FlutterType.FLUTTER_PAGE_MY_COURSE, mapOf())
    }

    fun toMyBank(){
        FlutterBoost.instance().open(FlutterType.FLUTTER_PAGE_BANK, mapOf())
    }

    fun toStoreMain(storeCode:String?="",storeName:String?="" ){
        // Null storeCode or storeName is passed through as a null value, while an omitted argument
        // defaults to "".
        FlutterBoost.instance().open(FlutterType.FLUTTER_PAGE_STORE_MAIN, mapOf("storeCode" to storeCode, "storeName" to storeName))
    }

    fun toStoreMainPage(storeCode:String?="",storeName:String?="" ){
        FlutterBoost.instance().open(FlutterType.FLUTTER_PAGE_STORE_MAIN_PAGE, mapOf("storeCode" to storeCode, "storeName" to storeName))
    }
    //刷新token
    fun refreshToken(){
        // The token is sent as returned, so it may be null here, unlike the channel reply that
        // substitutes an empty string.
        val data = HashMap<String,Any?>()
        data[FlutterKey.NativeInfoType.TYPE_NF_USER_TOKEN] = AppInfoUtil.getToken()
        methodChannel?.invokeMethod(FlutterKey.FlutterPostResult.RESULT_POST_PAY, data)
    }

    //跳转客服
    fun toServicer(){
        FlutterBoost.instance().open(FlutterType.FLUTTER_PAGE_CUSTOMER_SERVICE,mapOf())
    }
    //跳转店铺名片
    fun toStoreCard(storeCode:String?="",storeName:String?="" ){
        // Uses the same store arguments as toStoreMain, with null values passed through unchanged.
        FlutterBoost.instance().open(FlutterType.FLUTTER_PAGE_STORE_CARD, mapOf("storeCode" to storeCode, "storeName" to storeName))
    }

    fun toAddGoods(){
        // Opens the upload page with an empty itemCode.
        FlutterBoost.instance().open(FlutterType.RESULT_PAGE_UPLOAD_GOODS, mapOf("itemCode" to ""))
    }

    fun toSetStore(storeCode:String){
        FlutterBoost.instance().open(FlutterType.RESULT_PAGE_SET_STORE, mapOf("storeCode" to storeCode))
    }

    fun toMessageCenter(storeCode:String){
        FlutterBoost.instance().open(FlutterType.FLUTTER_MESSAGE_CENTER, mapOf("storeCode" to storeCode))
    }

    /**
     * 钱包
     */
    fun toMyWallet(balance:String){
        // The balance is passed as the caller's string, without parsing or formatting.
        FlutterBoost.instance().open(FlutterType.FLUTTER_MY_WALLET, mapOf("balance" to balance))
    }

    fun toShopBackAddress(){
        // Always opens the address manager with type "1".
        FlutterBoost.instance().open(FlutterType.FLUTTER_SHOP_ADDRESS_MANAGE, mapOf("type" to "1"))
    }
}
