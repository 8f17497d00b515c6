/*
 * A load-more footer whose single TextView shows the paging state of a SwipeRecyclerView. The list
 * drives it through the LoadMoreView callbacks, each of which sets visibility and text. A click
 * calls whichever listener was stored last, either by initFooter through setLoadMoreListener or by
 * onWaitToLoadMore.
 */
package cn.elsazo.mall.dev.app.weight.recyclerview

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.elsazo.mall.R
import com.blankj.utilcode.util.ConvertUtils
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/**
 * The footer of a paged list: it tells whether the next page loads, and a click asks for it again
 * after an error or while it waits.
 */
class DefineLoadMoreView(context: Context) : LinearLayout(context), SwipeRecyclerView.LoadMoreView,
    View.OnClickListener {

    private val tvMessage = TextView(context)
    private var mLoadMoreListener: SwipeRecyclerView.LoadMoreListener? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(40f))
        gravity = Gravity.CENTER
        tvMessage.setTextColor(context.resources.getColor(R.color.color_9a9eaa))
        addView(tvMessage)
        setOnClickListener(this)
    }

    fun setLoadMoreListener(mLoadMoreListener: SwipeRecyclerView.LoadMoreListener) {
        this.mLoadMoreListener = mLoadMoreListener
    }

    override fun onLoading() {
        visibility = View.VISIBLE
        tvMessage.text = "正在加载..."
    }

    /**
     * While more pages come, the footer is INVISIBLE, not GONE, so it keeps its 40dp of space. At
     * the end, the text tells an empty list from one that has run out.
     */
    override fun onLoadFinish(dataEmpty: Boolean, hasMore: Boolean) {
        if (!hasMore) {
            visibility = View.VISIBLE
            tvMessage.text = if (dataEmpty) "暂无数据" else "没有更多数据了"
        } else {
            visibility = View.INVISIBLE
        }
    }

    override fun onWaitToLoadMore(loadMoreListener: SwipeRecyclerView.LoadMoreListener) {
        mLoadMoreListener = loadMoreListener
        visibility = View.VISIBLE
        tvMessage.text = "点击加载更多"
    }

    override fun onLoadError(errorCode: Int, errorMessage: String) {
        visibility = View.VISIBLE
        tvMessage.text = errorMessage
    }

    /**
     * Does nothing until a listener has been stored.
     */
    override fun onClick(v: View?) {
        mLoadMoreListener?.onLoadMore()
    }
}
