/*
 * Loads the course page through the network API and publishes each result to LiveData for views to
 * observe. On a refresh, the banner and first-level categories are requested along with the course
 * list. Otherwise only the course list is fetched, using the caller's filter map. Every failure is
 * logged, and only a course list failure touches the refresh indicator.
 */
package cn.elsazo.mall.dev.viewmodel.request

import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.elsazo.mall.dev.app.network.apiService
import cn.elsazo.mall.dev.data.model.bean.BannerBean
import cn.elsazo.mall.dev.data.model.bean.HomeCategoryBean
import cn.elsazo.mall.dev.data.model.bean.HomeCourseBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.util.loge

class RequestCourseViewModel : BaseViewModel() {
    //课程
    var mHomeCourse = MutableLiveData<HomeCourseBean>()
    //分类
    var mCategory = MutableLiveData<ArrayList<HomeCategoryBean>>()
    //banner
    var mBanner = MutableLiveData<ArrayList<BannerBean>>()

    fun getCourse(
        isRefresh: Boolean,
        map: HashMap<String, String>,
        swipeRefresh: SwipeRefreshLayout,
    ) {
        // Loads that are not refreshes leave the banner and category values as they were.
        if (isRefresh) {
            request({ apiService.getCourseBanner() }, { mBanner.value = it }, {
                loge("getCourseBanner请求异常")
            })
            //分类
            var categoryMap = mapOf("categoryLevel" to "1", "typeNum" to "2")
            // The category query is fixed at level 1 and typeNum 2, whatever the caller's map
            // holds.
            request({ apiService.homeCategory(categoryMap) }, {
                mCategory.value = it
            }, { loge("homeCategory请求异常") })
        }
        // The refresh indicator stops when the course list fails here, or when the course
        // observer receives the list.
        request({ apiService.getCourseList(map) }, {
            mHomeCourse.value = it
        }, {
            loge("getCourseList请求异常")
            swipeRefresh.isRefreshing = false
        })
    }
}
