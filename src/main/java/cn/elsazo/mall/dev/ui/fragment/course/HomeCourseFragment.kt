/*
 * Shows a course home tab: a pull-to-refresh list of courses that loads more pages on its own,
 * under a header holding a banner carousel and a three-column category grid. initView wires the
 * views and routes item clicks to Flutter pages. lazyLoadData and the refresh and load-more
 * callbacks all go through loadData, which builds paging parameters and asks the view model for
 * data. createObserver then feeds the view model's banner, category and course LiveData back into
 * the banner and the adapters. The page counter is the only state shared between refresh and
 * load-more.
 */
package cn.elsazo.mall.dev.ui.fragment.course

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.elsazo.mall.R
import cn.elsazo.mall.dev.app.base.BaseNewFragment
import cn.elsazo.mall.dev.app.ext.init
import cn.elsazo.mall.dev.app.ext.initFooter
import cn.elsazo.mall.dev.app.ext.loadListData
import cn.elsazo.mall.dev.app.weight.recyclerview.DefineLoadMoreView
import cn.elsazo.mall.dev.data.model.bean.BannerBean
import cn.elsazo.mall.dev.data.model.bean.CourseBean
import cn.elsazo.mall.dev.data.model.bean.HomeCategoryBean
import cn.elsazo.mall.dev.flutter.FlutterPageRouter
import cn.elsazo.mall.dev.ui.adapter.HomeBannerAdapter
import cn.elsazo.mall.dev.ui.adapter.HomeBannerViewHolder
import cn.elsazo.mall.dev.ui.adapter.HomeCategoryAdapter
import cn.elsazo.mall.dev.ui.adapter.HomeCourseAdapter
import cn.elsazo.mall.dev.util.StatusBarUtil
import cn.elsazo.mall.dev.viewmodel.request.RequestCourseViewModel
import com.blankj.utilcode.util.ConvertUtils
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.zhpan.bannerview.BannerViewPager
import me.hgj.jetpackmvvm.base.appContext

class HomeCourseFragment : BaseNewFragment<RequestCourseViewModel>() {
    private var footView: DefineLoadMoreView? = null

    private var mBannerAdapter: HomeBannerAdapter? = null
    private var mBannerView: BannerViewPager<BannerBean, HomeBannerViewHolder>? = null

    /**
     * Current page number: a refresh resets it to 1 and each load-more increments it before the
     * request is sent.
     */
    private var page: Int = 1

    /**
     * All requests and observers in this fragment use this fragment-scoped view model instance.
     */
    private val requestCourseViewModel: RequestCourseViewModel by viewModels()

    /**
     * Both adapters start empty and are filled only by the observers in createObserver.
     */
    private val mCategoryAdapter: HomeCategoryAdapter by lazy { HomeCategoryAdapter(arrayListOf()) }
    private val mCourseAdapter: HomeCourseAdapter by lazy { HomeCourseAdapter(arrayListOf()) }

    override fun layoutId(): Int = R.layout.fragment_home

    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).init { loadData(true) }

        requireView().findViewById<SwipeRecyclerView>(R.id.recyclerView).init(
            LinearLayoutManager(requireContext()),
            mCourseAdapter
        ).also {
            it.setAutoLoadMore(true)
        }.initFooter(SwipeRecyclerView.LoadMoreListener { loadData(false) })

        // The header is inflated without a parent and added to the course adapter below, so the
        // banner and the category grid scroll with the course list.
        val header = View.inflate(requireContext(), R.layout.layout_course_header, null)
        header.findViewById<RecyclerView>(R.id.rv_category)
            .init(GridLayoutManager(requireContext(), 3), mCategoryAdapter, false)

        mBannerView = header.findViewById(R.id.banner)
        mBannerView!!.setIndicatorSliderRadius(20)
        mBannerView!!.setIndicatorMargin(20, 20, 20, 20)
        mBannerView!!.setIndicatorHeight(ConvertUtils.dp2px(3f))
        mBannerView!!.setIndicatorSliderWidth(ConvertUtils.dp2px(12f))
        // The cast requires the banner's parent in the header layout to be a LinearLayout. The top
        // margin is the status bar height plus 12dp, which keeps the banner below the status bar.
        val params = mBannerView!!.layoutParams as LinearLayout.LayoutParams
        params.topMargin = StatusBarUtil.getStatusBarHeight(appContext) + ConvertUtils.dp2px(12f)
        mBannerView!!.layoutParams = params
        mBannerView?.setOnPageClickListener { position: Int ->
        }
        mCourseAdapter.addHeaderView(header)

        // Opens the goods detail page using the clicked course's item code, store code and type
        // number.
        mCourseAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as CourseBean
            FlutterPageRouter.getInstance()
                .toGoodsDetailPage(item.itemCode,
                    item.storeCode,
                    item.typeNum)
        }

        mCategoryAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as HomeCategoryBean
            FlutterPageRouter.getInstance()
                .toCourseList(item.typeNum,
                    item.categoryName,
                    item.id)
        }
    }

    override fun lazyLoadData() {
        loadData(true)
    }

    private fun loadData(refresh: Boolean) {
        val params = HashMap<String, String>().apply {
            // Example: after a refresh page is 1, and two load-more calls then request pages 2 and
            // 3.
            if (refresh) page = 1 else page++
            this["pageIndex"] = page.toString()
            // The page size is fixed at 10, and status and typeNum are sent as fixed values on
            // every request.
            this["pageSize"] = "10"
            this["status"] = "2"
            this["typeNum"] = "2"
        }
        // The refresh flag and the swipe layout are passed through so the view model can tell a
        // first page from a later one.
        requestCourseViewModel.getCourse(refresh, params, requireView().findViewById(R.id.swipeRefresh))
    }


    override fun createObserver() {
        requestCourseViewModel.mBanner.observe(viewLifecycleOwner) {
            mBannerView?.let { view ->
                view.setOnPageClickListener { index ->
                    val data = it[index]
                    val type = data.jumpType
                    when(type) {
                        "0" -> FlutterPageRouter.getInstance().toWebView(data.title, data.link)
                        "10" -> FlutterPageRouter.getInstance().toGoodsDetailPage(data.itemCode, data.storeCode, "2")
                        "20" -> FlutterPageRouter.getInstance().toStoreMain(data.storeCode)
                    }
                }
                // Each banner emission creates a fresh adapter and rebuilds the carousel pages
                // from the new list.
                mBannerAdapter = HomeBannerAdapter()
                view.setAdapter(mBannerAdapter)
                view.create(it)
            }
        }

        requestCourseViewModel.mCategory.observe(viewLifecycleOwner) {
            // Four fetched categories get an extra "all categories" entry
            if (it.size == 4) {
                // The entry is added to the emitted list itself, so if the same list is delivered
                // again it already has five items and no second entry is added.
                it.add(HomeCategoryBean(categoryName = "全部分类"))
            }
            mCategoryAdapter.setList(it)
        }

        requestCourseViewModel.mHomeCourse.observe(viewLifecycleOwner) {
            // The response's records and current page go to loadListData together with the list
            // and the swipe layout.
            loadListData(
                it.records, it.current,
                requireView().findViewById(R.id.recyclerView),
                mCourseAdapter,
                requireView().findViewById(R.id.swipeRefresh)
            )
        }

        appViewModel.apply {
            userinfo.observeInFragment(this@HomeCourseFragment, { })
            appColor.observeInFragment(this@HomeCourseFragment, { })
        }
    }
}
