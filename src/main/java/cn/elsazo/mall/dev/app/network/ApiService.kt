/*
 * Declares the HTTP endpoints the app calls: SMS codes, mobile and WeChat login, user info and
 * phone binding, banners, H5 links, home goods and categories, accounts, orders, invite codes and
 * shop data. Retrofit generates the implementation. Every method is a suspend function whose reply
 * is parsed into an ApiResponse wrapping the bean in its type. Methods taking @Body send the map
 * as the JSON request body through the Gson converter set up in NetworkApi, and @QueryMap methods
 * turn each map entry into a query parameter. The paths have no leading slash, so Retrofit
 * resolves them under the base URL's path instead of replacing it.
 */
package cn.elsazo.mall.dev.app.network

import cn.elsazo.mall.dev.data.model.bean.AccountBean
import cn.elsazo.mall.dev.data.model.bean.BannerBean
import cn.elsazo.mall.dev.data.model.bean.H5UrlBean
import cn.elsazo.mall.dev.data.model.bean.HomeCategoryBean
import cn.elsazo.mall.dev.data.model.bean.HomeCourseBean
import cn.elsazo.mall.dev.data.model.bean.HomeGoodsBean
import cn.elsazo.mall.dev.data.model.bean.OaOrderCountBean
import cn.elsazo.mall.dev.data.model.bean.ShopInfoBean
import cn.elsazo.mall.dev.data.model.bean.UserInfoEntity
import cn.elsazo.mall.dev.data.model.bean.WellChoiceGoodsBean
import cn.elsazo.mall.dev.data.model.response.ApiResponse
import cn.elsazo.mall.dev.data.model.response.UserMallAccount
import cn.elsazo.mall.dev.data.model.response.UserMallOrderBean
import cn.elsazo.mall.dev.data.model.response.UserWithdraw
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ApiService {

    /**
     * SERVER_URL is the default base URL that apiService hands to getApi when no override is set.
     */
    companion object {
        const val SERVER_URL: String = "https://api.mallservice.example/"
    }

    /**
     * 发送短信验证码
     */
    @POST("api/sms/send")
    suspend fun getPhoneCode(@Body map: Map<String, String?>): ApiResponse<Any>

    /**
     * 登陆
     */
    @POST("api/mall/user/loginByMobile")
    suspend fun login(@Body map: Map<String, String?>): ApiResponse<UserInfoEntity>

    /**
     * 微信授权
     */
    @POST("api/mall/user/loginByWeChatToApp")
    suspend fun wechatAuth(@Body map: Map<String, String?>): ApiResponse<UserInfoEntity>

    /**
     * 获取用户信息
     */
    @GET("api/mall/user/find")
    suspend fun mallNumberFind(): ApiResponse<UserInfoEntity>

    /**
     * 绑定手机号
     */
    @POST("api/mall/user/bindMobileApp")
    suspend fun bindMobile(@Body map: Map<String, String?>): ApiResponse<UserInfoEntity>

    /**
     * Both banner calls are POSTs with no parameter, so Retrofit sends an empty body. They differ
     * only in path and both return a list of BannerBean.
     */
    @POST("api/mall/banner/coursePage")
    suspend fun getCourseBanner(): ApiResponse<ArrayList<BannerBean>>

    @POST("api/mall/banner/homePage")
    suspend fun getHomeBanner(): ApiResponse<ArrayList<BannerBean>>

    /**
     * h5地址
     */
    @POST("api/mall/h5/list")
    suspend fun getH5Url(): ApiResponse<H5UrlBean>

    /**
     * 首页商品
     */
    @GET("api/mall/item/getHomepage")
    suspend fun homeGoodsList(@QueryMap map: Map<String, String?>): ApiResponse<HomeGoodsBean>

    /**
     * 首页精选商品
     */
    @GET("api/mall/item/getMallBoutiqueItemList")
    suspend fun homeWellChoiceGoods(): ApiResponse<ArrayList<WellChoiceGoodsBean>>

    /**
     *首页推荐
     */
    @POST("api/mall/category/recommended")
    suspend fun homeCategory(@Body map: Map<String, String?>): ApiResponse<ArrayList<HomeCategoryBean>>

    /**
     * 获取商品列表
     */
    @GET("api/mall/item/getShopItemList")
    suspend fun getCourseList(@QueryMap map: Map<String, String>): ApiResponse<HomeCourseBean>

    /**
     * 获取系统账户的信息
     */
    @GET("api/mall/user/account/info")
    suspend fun mallUserAccount(): ApiResponse<UserMallAccount>

    /**
     * 获取系统订单
     */
    @POST("api/mall/order/groupByStatus")
    suspend fun mallUserOrder(): ApiResponse<UserMallOrderBean>

    /**
     * 获取用户余额
     */
    @GET("api/mall/user/account/getUserWithdrawInfo")
    suspend fun mallUserWithdraw(): ApiResponse<UserWithdraw>

    /**
     * 根据邀请码获取邀请人信息
     */
    @GET("api/mall/user/searchByInviteCode")
    suspend fun getUserByInviteCode(@QueryMap requestData: HashMap<String, String>): ApiResponse<UserInfoEntity>

    /**
     * 绑定邀请人
     */
    @POST("api/mall/user/bindInviteCode")
    suspend fun bindInviteCode(@Body map: Map<String, String?>): ApiResponse<Any>

    /**
     * 获取我的自营单数
     */
    @GET("api/shop/center")
    suspend fun getSalesOrderCount(): ApiResponse<OaOrderCountBean>

    /**
     *获取自营商家详情
     */
    @GET("api/shop/detail")
    suspend fun getShopInfo(@QueryMap map: Map<String, String>): ApiResponse<ShopInfoBean>

    /**
     * 获取余额
     */
    @GET("api/mall/user/account/getByAccountType")
    suspend fun getMyAccountByType(@QueryMap map: Map<String, String>): ApiResponse<AccountBean>


}
