/*
 * Extension helpers that set up the app's list and pager widgets and merge one server page into a
 * BaseQuickAdapter. initFooter gives a SwipeRecyclerView its DefineLoadMoreView footer. After each
 * page request, loadListData stops the refresh spinner and reports to that footer whether more
 * pages remain.
 */
package cn.elsazo.mall.dev.app.ext

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.elsazo.mall.R
import cn.elsazo.mall.dev.app.weight.recyclerview.DefineLoadMoreView
import cn.elsazo.mall.dev.ui.fragment.course.HomeCourseFragment
import cn.elsazo.mall.dev.ui.fragment.home.HomeFragment
import cn.elsazo.mall.dev.ui.fragment.me.MeControllerFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import me.hgj.jetpackmvvm.base.appContext

fun SwipeRefreshLayout.init(onRefreshListener: () -> Unit) {
    setColorSchemeColors(context.resources.getColor(R.color.color_f59500))
    setOnRefreshListener { onRefreshListener.invoke() }
}

/**
 * isScroll false leaves the scrolling to an outer list, as for a list inside a header.
 */
fun <T : RecyclerView> T.init(
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): T {
    layoutManager = layoutManger
    adapter = bindAdapter
    isNestedScrollingEnabled = isScroll
    return this
}

/**
 * The same view is both the footer row and the list's load-more view, and both get the listener,
 * so a footer click and the list's own load-more trigger call the same listener.
 */
fun SwipeRecyclerView.initFooter(loadmoreListener: SwipeRecyclerView.LoadMoreListener): DefineLoadMoreView {
    val footerView = DefineLoadMoreView(appContext)
    footerView.setLoadMoreListener(loadmoreListener)
    addFooterView(footerView)
    setLoadMoreView(footerView)
    setLoadMoreListener(loadmoreListener)
    return footerView
}

/**
 * The three tabs of the main page: home, course and me. Pages change only through the tab bar.
 */
fun ViewPager2.initMain(fragment: Fragment): ViewPager2 {
    isUserInputEnabled = false
    adapter = object : FragmentStateAdapter(fragment) {
        // FragmentStateAdapter keys fragments by position, so the course tab at position 1 has the
        // tag "f1"; any position above 1 gives the me page.
        override fun getItemCount() = 3

        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> HomeFragment()
            1 -> HomeCourseFragment()
            else -> MeControllerFragment()
        }
    }
    return this
}

/**
 * Page "1" replaces the list and later pages add to it; an empty page tells the footer that no more
 * pages come.
 */
fun <T> loadListData(
    data: List<T>?,
    current: String?,
    recyclerView: SwipeRecyclerView,
    baseQuickAdapter: BaseQuickAdapter<T, *>,
    swipeRefreshLayout: SwipeRefreshLayout
) {
    // The spinner stops on every result, even a null or empty page.
    swipeRefreshLayout.isRefreshing = false
    val records = data ?: listOf()
    if (current == "1") {
        baseQuickAdapter.setList(records)
    } else {
        baseQuickAdapter.addData(records)
    }
    // The first flag covers the whole adapter, not this page. Page 1 with ten records gives
    // (false, true) and the footer hides. An empty page 3 after eleven records gives (false,
    // false) and "没有更多数据了". An empty page 1 gives (true, false) and "暂无数据".
    recyclerView.loadMoreFinish(baseQuickAdapter.data.isEmpty(), records.isNotEmpty())
}

/**
 * Does nothing when the activity is null or no view has focus, since the window token comes from
 * the focused view.
 */
fun hideSoftKeyboard(activity: Activity?) {
    activity?.currentFocus?.let {
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
