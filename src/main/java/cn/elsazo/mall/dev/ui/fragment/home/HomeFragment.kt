/*
 * Builds the home screen: a two-column paged goods grid with a header view. The header holds a
 * banner, a five-column category grid, a horizontal featured-goods strip and shortcut buttons.
 * Pull-to-refresh and the first lazy load call getData(true), and load-more calls getData(false).
 * The view model's LiveData, observed in createObserver, feeds banners, categories, featured goods
 * and grid pages back into the adapters. Taps on items, banner pages, categories and header
 * buttons open Flutter pages through FlutterPageRouter. The banner observer dereferences
 * mBannerView, which only initView assigns.
 */
package cn.elsazo.mall.dev.ui.fragment.home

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
import cn.elsazo.mall.dev.data.model.bean.HomeCategoryBean
import cn.elsazo.mall.dev.data.model.bean.Record
import cn.elsazo.mall.dev.data.model.bean.WellChoiceGoodsBean
import cn.elsazo.mall.dev.flutter.FlutterKey
import cn.elsazo.mall.dev.flutter.FlutterPageRouter
import cn.elsazo.mall.dev.ui.adapter.HomeAdapter
import cn.elsazo.mall.dev.ui.adapter.HomeBannerAdapter
import cn.elsazo.mall.dev.ui.adapter.HomeBannerViewHolder
import cn.elsazo.mall.dev.ui.adapter.HomeCategoryAdapter
import cn.elsazo.mall.dev.ui.adapter.WellAdapter
import cn.elsazo.mall.dev.ui.view.HomeGoodsItemDecoration
import cn.elsazo.mall.dev.util.AppInfoUtil
import cn.elsazo.mall.dev.util.StatusBarUtil
import cn.elsazo.mall.dev.viewmodel.request.RequestHomeViewModel

import com.blankj.utilcode.util.ConvertUtils
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.zhpan.bannerview.BannerViewPager

import java.util.HashMap

import me.hgj.jetpackmvvm.base.appContext

class HomeFragment : BaseNewFragment<RequestHomeViewModel>(),View.OnClickListener {

    private val requestHomeViewModel: RequestHomeViewModel by viewModels()

    private var footView: DefineLoadMoreView? = null

    /**
     * Page index of the last grid request. A refresh resets it to 1, and each load-more
     * pre-increments it, so after a refresh two load-mores request pages 2 and then 3.
     */
    private var page = 1

    private var mBannerView: BannerViewPager<BannerBean, HomeBannerViewHolder>? = null
    private var mBannerAdapter: HomeBannerAdapter? = null

    private val mCategoryAdapter:HomeCategoryAdapter by lazy { HomeCategoryAdapter(arrayListOf()) }

    private val mHomeAdapter:HomeAdapter by lazy { HomeAdapter(arrayListOf()) }

    private val mWellAdapter:WellAdapter by lazy { WellAdapter(arrayListOf()) }

    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).init {
            getData(true)
        }

       val recyclerView =  requireView().findViewById<SwipeRecyclerView>(R.id.recyclerView).init(GridLayoutManager(requireContext(), 2), mHomeAdapter)
        // Spacing decoration for the two-column grid, with 12dp between cells.
        recyclerView.addItemDecoration(HomeGoodsItemDecoration(2,ConvertUtils.dp2px(12f)))

        footView = recyclerView.initFooter(SwipeRecyclerView.LoadMoreListener {
            getData(false)
        })

        mHomeAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as Record
            FlutterPageRouter.getInstance().toGoodsDetailPage(item.itemCode,item.storeCode,item.typeNum)
        }
        mWellAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as WellChoiceGoodsBean
            FlutterPageRouter.getInstance().toGoodsDetailPage(item.itemCode,item.storeCode,item.typeNum)
        }
        // The header is inflated without a parent and attached as the grid adapter's header view
        // below, so it scrolls with the goods list.
        val mHeadView = View.inflate(requireContext(),R.layout.layout_home_header,null)
        mHeadView.findViewById<RecyclerView>(R.id.rv_category).init(GridLayoutManager(requireContext(),5),mCategoryAdapter,false)

        //初始化 banner
        mBannerView  = mHeadView.findViewById(R.id.banner)
        mBannerView!!.apply {
            setIndicatorSliderRadius(20)
            setIndicatorMargin(20, 20, 20,20)
            setIndicatorHeight(ConvertUtils.dp2px(3f))
            setIndicatorSliderWidth(ConvertUtils.dp2px(12f))
            // The cast requires the banner's parent in layout_home_header to be a LinearLayout.
            // The top margin pushes the banner below the status bar: a 72px status bar plus 12dp
            // at density 3 (36px) gives 108px.
            val params = layoutParams as LinearLayout.LayoutParams
            params.topMargin = StatusBarUtil.getStatusBarHeight(appContext) + ConvertUtils.dp2px(12f)
            layoutParams = params
        }

        mHeadView.findViewById<View>(R.id.iv_commission).setOnClickListener(this)
        mHeadView.findViewById<View>(R.id.iv_number).setOnClickListener(this)
        mHeadView.findViewById<View>(R.id.item_todo_title).setOnClickListener(this)
        mHeadView.findViewById<RecyclerView>(R.id.rv_goods).init(LinearLayoutManager(requireContext(),RecyclerView.HORIZONTAL,false),mWellAdapter)
        mHomeAdapter.addHeaderView(mHeadView)

        //分类点击
        mCategoryAdapter.setOnItemClickListener { adapter, view, position ->
            val cate = mCategoryAdapter.data[position]
            // This literal name marks the entry that the mCategory observer appends. That entry
            // has no id or typeNum, so it must go to the category home instead of toShopSingle,
            // which unwraps and parses both.
            if (cate.categoryName == "全部分类") {
                    FlutterPageRouter.getInstance().toCategoryHome()
            }else{
                FlutterPageRouter.getInstance().toShopSingle(cate.id!!.toInt(), cate.typeNum!!.toInt(),cate.categoryName!!)
            }

        }


    }

    override fun lazyLoadData() {
       getData(true)
    }

    /**
     * Page size is fixed at 10. A refresh sends pageIndex 1, while a load-more sends the
     * incremented page.
     */
    private fun getData(clear: Boolean) {
        val queryMap = HashMap<String, String>()
        queryMap["pageSize"] = 10.toString()
        queryMap["pageIndex"] = if (clear) {
            page = 1
            1.toString()
        } else {
            (++page).toString()
        }
        requestHomeViewModel.getGoods(clear, queryMap,requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh))
    }

    override fun createObserver() {
        requestHomeViewModel.mH5UrlBean.observe(viewLifecycleOwner, {
            it?.run {
                AppInfoUtil.setH5Url(it)
            }
        })
        requestHomeViewModel.mNumberInfo.observe(viewLifecycleOwner, {
            AppInfoUtil.setUserLevel( it.level.toString() )
        })

        requestHomeViewModel.mBanner.observe(viewLifecycleOwner, {
            // The listener is set again on each emission and captures that emission's list, so
            // banner positions index the newest data.
            mBannerView!!.setOnPageClickListener { position ->
                val bean = it[position]
                // A type of "0" opens the banner link in a web view titled with the banner title.
                // Any type not matched here does nothing on click.
                when (bean.jumpType) {
                    "0" -> {
                        FlutterPageRouter.getInstance().toWebView(bean.title, bean.link)
                    }
                    "10" -> //商品
                        FlutterPageRouter.getInstance().toGoodsDetailPage(bean.itemCode,bean.storeCode,"0")
                    "20" -> //店铺
                        FlutterPageRouter.getInstance().toStoreMain(bean.storeCode)
                }
            }
            // Each emission installs a new adapter, and create builds the banner pages from the
            // emitted list.
            mBannerView?.let { b ->
                mBannerAdapter = HomeBannerAdapter()
                b.adapter = mBannerAdapter
                b.create(it)
            }
        })

        requestHomeViewModel.mCategory.observe(viewLifecycleOwner, {
            // When exactly four categories arrive, the named entry is appended to the emitted
            // list, giving five items, which fill one row of the five-column grid. Any other count
            // is shown unchanged.
            if ( it.size == 4 ){
                it.add(HomeCategoryBean(categoryName = "全部分类"))
            }
            mCategoryAdapter.setList(it)
        })

        requestHomeViewModel.mHomeGoods.observe(viewLifecycleOwner,{
            // Passes the page's records and the server's current page number to loadListData,
            // together with the grid and the refresh layout.
            loadListData(
                it.records,
                it.current,
                requireView().findViewById<SwipeRecyclerView>(R.id.recyclerView),
                mHomeAdapter,
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
            )
        })

        requestHomeViewModel.mWellGoods.observe(viewLifecycleOwner,{
            mWellAdapter.setList(it)
        })

        with(appViewModel){
            userinfo.observeInFragment(this@HomeFragment,{

            })

            appColor.observeInFragment(this@HomeFragment,{
            })
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_commission -> //高佣专区
                FlutterPageRouter.getInstance().toWebView("高佣专区", type = FlutterKey.FlutterWeb.WEB_HIGHCOMMISSION)
            R.id.iv_number -> //会员专区
                FlutterPageRouter.getInstance().toWebView("会员专区", type = FlutterKey.FlutterWeb.WEB_GIFTPACK)
            // The header title opens the store of the first featured good. It does nothing while
            // the strip is empty.
            R.id.item_todo_title -> {
                val wellData = mWellAdapter.data
                if ( wellData !=null && wellData.size > 0){
                    FlutterPageRouter.getInstance().toStoreMain(wellData[0].storeCode)
                }
            }
            else -> {
            }
        }
    }

    override fun layoutId() = R.layout.fragment_home



}
