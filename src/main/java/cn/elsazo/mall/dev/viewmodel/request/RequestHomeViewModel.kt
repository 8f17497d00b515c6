/*
 * Loads the mall home screen's data through apiService and puts each result into its own
 * MutableLiveData for observers. getGoods starts every call through BaseViewModel's request
 * helper. When isRefresh is true it also reloads the H5 address, counts, banners, categories and
 * picked goods before the goods list. The calls run independently, so results can arrive in any
 * order. Failed calls other than the goods list do nothing, so earlier values stay in place.
 */
package cn.elsazo.mall.dev.viewmodel.request

import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.elsazo.mall.dev.app.network.apiService
import cn.elsazo.mall.dev.data.model.bean.BannerBean
import cn.elsazo.mall.dev.data.model.bean.H5UrlBean
import cn.elsazo.mall.dev.data.model.bean.HomeCategoryBean
import cn.elsazo.mall.dev.data.model.bean.HomeGoodsBean
import cn.elsazo.mall.dev.data.model.bean.UserInfoEntity
import cn.elsazo.mall.dev.data.model.bean.WellChoiceGoodsBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import java.util.HashMap

class RequestHomeViewModel : BaseViewModel() {
    /**
     * These are var, so assigning a new MutableLiveData would leave observers attached to the old
     * instance.
     */
    var mBanner = MutableLiveData<ArrayList<BannerBean>>()//首页轮播图

    var mHomeGoods = MutableLiveData<HomeGoodsBean>()//首页商品列表

    var mWellGoods = MutableLiveData<List<WellChoiceGoodsBean>>()//首页精选商品

    var mCategory = MutableLiveData<ArrayList<HomeCategoryBean>>()//首页分类

    var mNumberInfo = MutableLiveData<UserInfoEntity>()//数量信息

    var mH5UrlBean = MutableLiveData<H5UrlBean>()//h5地址

    fun getGoods(isRefresh: Boolean, map: HashMap<String, String>, swipeRefresh: SwipeRefreshLayout) {
        // With isRefresh false, only the goods list is requested, using the same map.
        if (isRefresh) {
            request({ apiService.getH5Url() }, {
                //请求成功
                mH5UrlBean.value = it
            }, {
                //请求失败
            })
            request({ apiService.mallNumberFind() }, {
                //请求成功
                mNumberInfo.value = it
            }, {
                //请求失败
            })
            request({ apiService.getHomeBanner() }, {
                //请求成功
                mBanner.value = it
            }, {
                //请求失败
            })
            // The category request always sends typeNum set to "1".
            val homeCategoryMap = mapOf(
                "typeNum" to "1"
            )
            request({ apiService.homeCategory(homeCategoryMap) }, {
                //请求成功
                mCategory.value = it
            }, {
                //请求失败
            })
            request({ apiService.homeWellChoiceGoods() }, {
                //请求成功
                mWellGoods.value = it
            }, {
                //请求失败
            })
        }

        // A failure leaves mHomeGoods unchanged and clears the spinner; on success the goods
        // observer clears it when the list arrives.
        request({ apiService.homeGoodsList(map) }, {
            //请求成功
            mHomeGoods.value = it
        }, {
            swipeRefresh.isRefreshing = false
        })
    }
}
